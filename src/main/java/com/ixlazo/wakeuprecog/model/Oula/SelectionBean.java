/*
 * Holds one poetry-type reply as nested plain beans: each nli entry has a descriptor with result,
 * status and type, plus a data_obj list of poem records. Getters return stored references and
 * setters replace them, with no validation or copying. Field names mirror the underscore keys of
 * the sample.
 */
package com.ixlazo.wakeuprecog.model.Oula;

import java.util.List;

public class SelectionBean {


    /**
     * nli : [{"data_obj":[{"author":"宋之问","name":"渡汉江","poem_name":"渡汉江"}],"desc_obj":{"result":"AUXILIARY_ACTION","status":0,"type":"POETRY"},"type":"POETRY"}]
     */

    private List<NliBean> nli;

    /**
     * Returns the stored list itself; null until setNli runs.
     */
    public List<NliBean> getNli() {
        return nli;
    }

    /**
     * Keeps the caller's list object directly, so later edits to it are seen here.
     */
    public void setNli(List<NliBean> nli) {
        this.nli = nli;
    }

    /**
     * One nli element; data_obj takes the place of the semantic list used by the command beans.
     */
    public static class NliBean {
        /**
         * data_obj : [{"author":"宋之问","name":"渡汉江","poem_name":"渡汉江"}]
         * desc_obj : {"result":"AUXILIARY_ACTION","status":0,"type":"POETRY"}
         * type : POETRY
         */

        private DescObjBean desc_obj;
        private String type;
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
         * Primitive status reads as 0 when unset, matching the sample, and result and type are
         * free strings.
         */
        public static class DescObjBean {
            /**
             * result : AUXILIARY_ACTION
             * status : 0
             * type : POETRY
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
         * name and poem_name are separate fields even though the sample gives them the same value;
         * code should read the one it needs rather than assume they match.
         */
        public static class DataObjBean {
            /**
             * author : 宋之问
             * name : 渡汉江
             * poem_name : 渡汉江
             */

            private String author;
            private String name;
            private String poem_name;

            public String getAuthor() {
                return author;
            }

            public String getName() {
                return name;
            }

            public String getPoem_name() {
                return poem_name;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPoem_name(String poem_name) {
                this.poem_name = poem_name;
            }
        }
    }
}
