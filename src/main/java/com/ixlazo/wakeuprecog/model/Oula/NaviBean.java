/*
 * Holds one navigation-style reply as nested plain beans: a reader goes from the nli list through
 * each entry's semantic results to slots whose value carries a place string. All members are field
 * getters and setters that keep references as given, with no checks or copies. Field names keep
 * the underscore spelling of the sample keys.
 */
package com.ixlazo.wakeuprecog.model.Oula;

import java.util.List;

public class NaviBean {


    /**
     * nli : [{"desc_obj":{"status":0},"semantic":[{"app":"NAVIGATION","customer":"navigation","input":"导航到安慧北里","modifier":[],"slots":[{"name":"toaddr","value":"安慧北里"}]}],"type":"VOICE_CTROL"}]
     */

    private List<NliBean> nli;

    /**
     * Returns the stored list itself; null until setNli runs.
     */
    public List<NliBean> getNli() {
        return nli;
    }

    /**
     * Stores the caller's list object directly rather than a copy.
     */
    public void setNli(List<NliBean> nli) {
        this.nli = nli;
    }

    /**
     * One nli element; the sample's type string VOICE_CTROL is stored exactly as spelled, since
     * this class does no normalising.
     */
    public static class NliBean {
        /**
         * desc_obj : {"status":0}
         * semantic : [{"app":"NAVIGATION","customer":"navigation","input":"导航到安慧北里","modifier":[],"slots":[{"name":"toaddr","value":"安慧北里"}]}]
         * type : VOICE_CTROL
         */

        private DescObjBean desc_obj;
        private String type;
        private List<SemanticBean> semantic;

        public DescObjBean getDesc_obj() {
            return desc_obj;
        }

        public List<SemanticBean> getSemantic() {
            return semantic;
        }

        public String getType() {
            return type;
        }

        public void setDesc_obj(DescObjBean desc_obj) {
            this.desc_obj = desc_obj;
        }

        public void setSemantic(List<SemanticBean> semantic) {
            this.semantic = semantic;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Primitive status defaulting to 0, so an absent status is indistinguishable from the
         * sample's 0.
         */
        public static class DescObjBean {
            /**
             * status : 0
             */

            private int status;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * In the sample, app and customer differ only by letter case, and String equality is case
         * sensitive, so a match on one does not imply a match on the other.
         */
        public static class SemanticBean {
            /**
             * app : NAVIGATION
             * customer : navigation
             * input : 导航到安慧北里
             * modifier : []
             * slots : [{"name":"toaddr","value":"安慧北里"}]
             */

            private String app;
            private String customer;
            private String input;
            private List<String> modifier;
            /**
             * Null until set; each element is a name/value pair.
             */
            private List<SlotsBean> slots;

            public String getApp() {
                return app;
            }

            public String getCustomer() {
                return customer;
            }

            public String getInput() {
                return input;
            }

            public List<String> getModifier() {
                return modifier;
            }

            public List<SlotsBean> getSlots() {
                return slots;
            }

            public void setApp(String app) {
                this.app = app;
            }

            public void setCustomer(String customer) {
                this.customer = customer;
            }

            public void setInput(String input) {
                this.input = input;
            }

            public void setModifier(List<String> modifier) {
                this.modifier = modifier;
            }

            public void setSlots(List<SlotsBean> slots) {
                this.slots = slots;
            }

            /**
             * The slot value holds the destination text as a plain string, and nothing here parses
             * or validates it.
             */
            public static class SlotsBean {
                /**
                 * name : toaddr
                 * value : 安慧北里
                 */

                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
