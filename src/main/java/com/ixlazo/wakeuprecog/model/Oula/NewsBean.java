/*
 * Holds one news-type reply as nested plain beans; instead of semantic slots, each nli entry
 * carries a data_obj list of articles and a descriptor with result, status and type. Every field
 * is set and read only through its own getter and setter, with references kept as given. Field
 * names match the underscore keys of the sample.
 */
package com.ixlazo.wakeuprecog.model.Oula;

import java.util.List;

public class NewsBean {


    /**
     * nli : [{"data_obj":[{"detail":"的哈圣诞节哈塞哈萨哈萨就按时答复徕呼啦啦红啦啦","image_url":"http://test.example","ref_url":"http://a.example","time":"2017-04-06","title":"新闻1"}],"desc_obj":{"result":"AUXILIARY_ACTION","status":0,"type":"NEWS"},"type":"NEWS"}]
     */

    private List<NliBean> nli;

    /**
     * Returns the stored reference; null until setNli is called.
     */
    public List<NliBean> getNli() {
        return nli;
    }

    /**
     * Keeps the given list object itself, so later edits to it show through here.
     */
    public void setNli(List<NliBean> nli) {
        this.nli = nli;
    }

    /**
     * One nli element; unlike the command beans it has data_obj in place of semantic, and its type
     * appears both here and inside desc_obj.
     */
    public static class NliBean {
        /**
         * data_obj : [{"detail":"的哈圣诞节哈塞哈萨哈萨就按时答复徕呼啦啦红啦啦","image_url":"http://test.example","ref_url":"http://a.example","time":"2017-04-06","title":"新闻1"}]
         * desc_obj : {"result":"AUXILIARY_ACTION","status":0,"type":"NEWS"}
         * type : NEWS
         */

        private DescObjBean desc_obj;
        private String type;
        /**
         * Null until set; each element is one article record.
         */
        private List<DataObjBean> data_obj;

        public DescObjBean getDesc_obj() {
            return desc_obj;
        }

        public List<DataObjBean> getData_obj() {
            return data_obj;
        }

        public String getType() {
            return type;
        }

        public void setDesc_obj(DescObjBean desc_obj) {
            this.desc_obj = desc_obj;
        }

        public void setData_obj(List<DataObjBean> data_obj) {
            this.data_obj = data_obj;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Carries result and type strings plus a primitive status that reads as 0 when unset, the
         * same as the sample value.
         */
        public static class DescObjBean {
            /**
             * result : AUXILIARY_ACTION
             * status : 0
             * type : NEWS
             */

            private String result;
            private int status;
            private String type;

            public String getResult() {
                return result;
            }

            public int getStatus() {
                return status;
            }

            public String getType() {
                return type;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Every field is a String, including time, which stays unparsed text; image_url and
         * ref_url are not validated here either.
         */
        public static class DataObjBean {
            /**
             * detail : 的哈圣诞节哈塞哈萨哈萨就按时答复徕呼啦啦红啦啦
             * image_url : http://test.example
             * ref_url : http://a.example
             * time : 2017-04-06
             * title : 新闻1
             */

            private String detail;
            private String image_url;
            private String ref_url;
            private String time;
            private String title;

            public String getDetail() {
                return detail;
            }

            public String getImage_url() {
                return image_url;
            }

            public String getRef_url() {
                return ref_url;
            }

            public String getTime() {
                return time;
            }

            public String getTitle() {
                return title;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public void setRef_url(String ref_url) {
                this.ref_url = ref_url;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
