package com.ibm.beans.tools.dip;

import com.ibm.beanery.Model;
import com.ibm.beanery.ModelBean;
import com.ibm.beanery.ModelSettings;

import java.io.Serializable;

public class DipModel extends Model implements Serializable {
    /**
     * Fixed serialVersionUID keeps saved models readable after compatible changes.
     */
    private static final long serialVersionUID = 2000L;
  /**
  * 	Create an Model for Dip.
  *	Will use a DipModelBean by default.
  */
    public DipModel(ModelSettings ms) {
        super(ms);

        super.beaninfo.inheritProps = false;
    }

    @Override
    public ModelBean createBean() {

        // The panels cast model.bean to DipModelBean.
        return (ModelBean)new DipModelBean();
    }
}
