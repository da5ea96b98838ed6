package com.ralrotro.rings.model;

import java.util.List;

/**
 * A list of rings from the ring server, as a search answers it.
 */
public class SearchRingsModel {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean extends FirstModel.DataBeanX.DataBean.ColsBean.WksBean {
        }
    }
}
