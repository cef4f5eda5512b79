package COM.ibm.beans.net;

import COM.taligent.widget.BorderPanel;
import COM.taligent.widget.MultiColumnListbox;
import COM.taligent.widget.event.ListboxEvent;
import COM.taligent.widget.event.ListboxListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.Date;
import java.util.EventObject;

/**
 * Events are forwarded to the parent by casting it, so this panel must be added directly to an
 * NNTPSessionCustomizer.
 */
class NNTPCommandsPanel extends BorderPanel implements ItemListener, ListboxListener {

    private TextField date;
    private TextField group;
    private TextArea  articleTxt;
    private MultiColumnListbox articles;

    private List      newsGrps;

    private Label labelDate;
    private Label labelGroup;
    private TextField  statusTxt;

    private static boolean debug = false;

    /**
     * Constructs an NNTPCommandsPanel object.
     * <P>
     * @param title the panel title
     */
    public NNTPCommandsPanel(String title) {

        super(title);

        setBackground(new Color (192, 192, 192));
        setFont(new Font ("Dialog", Font.PLAIN, 12));

        labelDate = new Label("Show Articles Posted Since");
        labelDate.setFont(new Font ("Dialog", Font.PLAIN, 12));
        labelGroup = new Label("Current News Group");
        labelGroup.setFont(new Font ("Dialog", Font.PLAIN, 12));

        date = new TextField(50);
        group = new TextField(50);
        // Read-only; it is filled from the group selection.
        group.setEditable(false);

        // Ten visible rows, single selection.
        newsGrps = new List(10, false);
        newsGrps.addItemListener(this);

        articles = new MultiColumnListbox();
        articles.addColumn("Sender");
        articles.addColumn("Subject");
        articles.addColumn("Date");
        // getArticleID() reads column 3, so Message ID must stay the fourth column.
        articles.addColumn("Message ID");
        articles.addListboxListener(this);
        articles.setBackground(Color.white);
        articles.setMultipleSelections(true);

        articleTxt  = new TextArea("", 10, 80, TextArea.SCROLLBARS_BOTH);
        articleTxt.setBackground(Color.lightGray);

        statusTxt = new TextField(120);
        statusTxt.setForeground(Color.red);

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c  = new GridBagConstraints();
        setLayout(gridbag);
        c.insets = new Insets(0,0,0,0);

        // Rows 1 to 5. Labels use RELATIVE width and fields use width 0, which is REMAINDER, so
        // each field ends its row.
        constrain(this, labelDate, 0, 1, GridBagConstraints.RELATIVE, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0 , 0.0);
        constrain(this, date,      1, 1, 0, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 10.0 , 0.0);
        add(labelDate);
        add(date);

        constrain(this, labelGroup, 0, 2, GridBagConstraints.RELATIVE, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0 , 0.0);
        constrain(this, group,      1, 2, 0, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 10.0 , 0.0);
        add(labelGroup);
        add(group);

        constrain(this, newsGrps, 0, 3, GridBagConstraints.RELATIVE, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0 , 0.0);
        add(newsGrps);

        constrain(this, articles, 1, 3, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0 , 0.0);
        add(articles);

        constrain(this, articleTxt, 0, 4, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0 , 0.0);
        add(articleTxt);

        constrain(this, statusTxt, 0, 5, 0, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 10.0 , 0.0);
        add(statusTxt);
    }

    /**
     * Throws ClassCastException unless the container uses a GridBagLayout.
     */
    public void constrain(Container container, Component component,
                          int grid_x, int grid_y, int grid_width, int grid_height,
                          int fill, int anchor, double weight_x, double weight_y)
    {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = grid_x;
        c.gridy = grid_y;
        c.gridwidth = grid_width;
        c.gridheight = grid_height;
        c.fill = fill;
        c.anchor = anchor;
        c.weightx = weight_x;
        c.weighty = weight_y;
        ((GridBagLayout)container.getLayout()).setConstraints(component, c);
    }

    public void initDate() {
        Date today = new Date();
        date.setText(DateUtil.toDateString(today) + " " + DateUtil.toTimeString(today));
    }

    /**
     * The date is reset to the current time rather than emptied.
     */
    public void clearAll() {
        initDate();
        group.setText("");
        newsGrps.removeAll();
        removeAllArticles();
    }
    
    public String getDate() {
        return date.getText();
    }

    public String getGroup() {
        return group.getText();
    }

    public java.awt.List getNewsGroupList() {
        return newsGrps;
    }

    public MultiColumnListbox getArticlesList() {
        return articles;
    }

    /**
     * Fill up the List Component with the news groups after parsing them
     * to get only the names of the groups.
     * Also initialize the default and the current groups
     * @param newsGroups the list of news groups
     */
    public void fillNewsGroups(String[] newsGroups) {

        //First remove the previous ones,if any
        newsGrps.removeAll();

        // Each entry must contain a space, since the name is the text before the first one. The
        // array must also be non-empty, because entry 0 is used below.
        for (int i = 0; i < newsGroups.length; i++) {
            // only get the name of the group from the first field.
            newsGrps.add(newsGroups[i].substring(0, newsGroups[i].indexOf(' ')));
        }
        // The first group becomes both the selection and the current group.
        newsGrps.select(0);
        group.setText(newsGroups[0].substring(0, newsGroups[0].indexOf(' ')));
    }

    /**
     * Remove all Articles from the panel.
     */
    public void removeAllArticles() {
        articles.removeAllRows();
        articleTxt.setText("");
    }

    /**
     * Add an Article to the panel.
     * @param row the column values of the article.
     */
    public void addArticle(String[] row) {
        // Every column is resized after each added row, and row 0 is selected again.
        articles.addRow(row);
        int numColumns = articles.getColumnCount();
        for (int i=0; i<numColumns; i++) {
            articles.autoSizeColumn(i);
        }
        articles.selectRow(0); 
    }

    /**
     * Used to get the id of a selected article.
     * @param index the index of the selected article
     * @return the Id of the required article
     */
    public String getArticleID(int index) {
        // Index 3 is the Message ID column.
        return (String) (articles.getRow(index))[3];
    }

    /**
     * Show the current article in the textarea named articleTxt.
     * @param articleReader the reader which contains the article that
     *                      needs to be shown.
     *
     */
    public void showArticle(BufferedReader articleReader) {

        StringBuffer buffer = new StringBuffer();
        String oneLine;
        try {
            // Reading stops at end of stream or at a line holding only ".". Lines are joined with
            // "\n".
            while (((oneLine = articleReader.readLine()) != null)
                                  && (!oneLine.equals(".")))
                buffer.append(oneLine + "\n");

            articleTxt.setText(buffer.toString());
        } catch (IOException ioe) {
            // On a read error the text area is cleared and the error is shown in the status field.
            debug(ioe.getMessage());
            articleTxt.setText("");
            showStatus("Error reading article: " + ioe.getMessage());
        }
    }

    /**
     * Event Handler.
     * @param e the ItemEvent.
     */
    public void itemStateChanged(ItemEvent e) {
        Object source = e.getSource();
        String selected = ((List)source).getSelectedItem();
        // The selection is shown as the current group before the event is forwarded.
        group.setText(selected);

        if (((List)source).equals(newsGrps) || ((MultiColumnListbox)source).equals(articles)) 
            ((NNTPSessionCustomizer)getParent()).itemStateChanged(e);
    }

    /**
     * Handle rowSelected event for MultiColumnListbox
     */
    public void rowSelected(ListboxEvent e) {
        // Only double clicks on the articles list are forwarded.
        if (((EventObject)e).getSource().equals(articles)
            && e.getClickCount()==2) {
            ((NNTPSessionCustomizer)getParent()).rowSelected(e);
        }
    }

    /**
     * Handle rowDeselected event for MultiColumnListbox
     */
    public void rowDeselected(ListboxEvent e) {
        // no-op
    }

    /**
     * Verifies the input fields; no checks are done.
     * @return always true.
     */
    public boolean validateInput() {
        return true;
    }

    /**
     * Writes out status messages.
     * @param message the message to write
     */
    public void showStatus(String message) {
        statusTxt.setText(message);
        // The status field is visible only while a message is set.
        statusTxt.setVisible(true);
    }

    /**
     * Clears out status messages.
     */
    public void hideStatus() {
        statusTxt.setText("");
        statusTxt.setVisible(false);
    }

    private static void debug(String msg) {
        if (debug) System.err.println("NNTPCommandsPanel:: "+msg);
    }
}
