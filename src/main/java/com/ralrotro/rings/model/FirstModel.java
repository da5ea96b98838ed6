/*
 * Mirrors the nested shape of the home answer: data, then data, then cols, where each col is a
 * named section with its rings in wks. WksBean is also the ring answer's type and the base of
 * search and column results, so its fields serve every list of rings in the app.
 */
package com.ralrotro.rings.model;

import java.util.List;

/**
 * The ring server's home page: its sections (cols), each with its rings (wks).
 */
public class FirstModel {

    /**
     * Outer wrapper that the answer fills; the getters below only walk down it.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * Second level of nesting. Search answers use their own DataBeanX, which holds the ring list
     * directly at this level.
     */
    public static class DataBeanX {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        /**
         * Holds the section list that RecommendFragment passes to its adapter.
         */
        public static class DataBean {

            private List<ColsBean> cols;

            public List<ColsBean> getCols() {
                return cols;
            }

            /**
             * One home section: name is its heading and wks lists its rings.
             */
            public static class ColsBean {

                private String name;
                private List<WksBean> wks;

                public String getName() {
                    return name;
                }

                public List<WksBean> getWks() {
                    return wks;
                }

                /**
                 * One ring. clicked is local: whether its row is open.
                 */
                public static class WksBean {

                    /**
                     * Server id, used both for ring lookups and as the key for likes.
                     */
                    private int id;
                    private String title;
                    private String singer;
                    private String aword;
                    /**
                     * Length in whole seconds; the likes list shows 27 as "27s".
                     */
                    private int duration;
                    private String listencount;
                    private String audiourl;
                    private String icon;
                    /**
                     * Stays false until setClicked is called; only that setter changes it.
                     */
                    private boolean clicked;

                    public int getId() {
                        return id;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getSinger() {
                        return singer;
                    }

                    public String getAword() {
                        return aword;
                    }

                    public int getDuration() {
                        return duration;
                    }

                    public String getListencount() {
                        return listencount;
                    }

                    public String getAudiourl() {
                        return audiourl;
                    }

                    public String getIcon() {
                        return icon;
                    }

                    public boolean isClicked() {
                        return clicked;
                    }

                    public void setClicked(boolean clicked) {
                        this.clicked = clicked;
                    }
                }
            }
        }
    }
}
