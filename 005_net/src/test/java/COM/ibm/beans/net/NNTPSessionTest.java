/*
 * Drives an NNTPSession against the news server on 127.0.0.1. It logs on, checks that the group
 * list has local.test, and posts an article with a unique subject. It then polls the list of new
 * articles until that article can be read back, and checks that the body came back unchanged.
 */
package COM.ibm.beans.net;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;

/**
 * Against the INN news server that .ci/run starts on 127.0.0.1, with the group local.test.
 */
public class NNTPSessionTest {

    static String read(BufferedReader r) throws Exception {
        StringBuffer text = new StringBuffer();
        // Each line is put back with a '\n', so the text ends in a newline whenever it has any
        // lines; an empty reader gives an empty string.
        for (String line; (line = r.readLine()) != null; )
            text.append(line).append('\n');
        return text.toString();
    }

    @Test
    public void groupsAreListedAndAPostedArticleIsFoundAndRead() throws Exception {
        NNTPSession news = new NNTPSession();
        news.setServer("127.0.0.1");
        // Taken a minute before posting, so the date and time of the query fall before the
        // article.
        Date since = new Date(System.currentTimeMillis() - 60000);
        news.logon();
        String[] groups = news.listNewsgroups();
        boolean found = false;
        for (int i = 0; i < groups.length; i++)
            found |= groups[i].startsWith("local.test ");
        assertTrue(found);

        String subject = "Beans " + System.nanoTime();
        news.setGroup("local.test");
        // The second body line starts with a dot, so the post tests dot-stuffing on the way out
        // and its removal on the way back.
        news.setArticleText("From: tester@beans.example\nNewsgroups: local.test\nSubject: " + subject
                            + "\n\nFirst line\n.starts with a dot\n");
        news.postArticle();

        news.setQueryDate(new SimpleDateFormat("yyMMdd").format(since));
        news.setQueryTime(new SimpleDateFormat("HHmmss").format(since));
        String article = null;
        // Polls up to 50 times, 100 ms apart, which is about five seconds, because the server may
        // list the article only after a delay.
        for (int tries = 0; article == null && tries < 50; tries++) {
            String[] ids = news.listNewArticles();
            // ids is null when the server lists no new articles.
            for (int i = 0; ids != null && i < ids.length && article == null; i++) {
                news.setArticleId(ids[i]);
                String text = read(news.retrieveArticle());
                if (text.contains("Subject: " + subject))
                    article = text;
            }
            if (article == null)
                Thread.sleep(100);
        }
        assertNotNull("the posted article is not among the new ones", article);
        assertTrue(article, article.endsWith("\n\nFirst line\n.starts with a dot\n"));
        news.logoff();
    }
}
