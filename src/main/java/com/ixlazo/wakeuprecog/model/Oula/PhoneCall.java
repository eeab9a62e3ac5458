/*
 * Holds one phone-call reply as nested plain beans, read from the nli list through each entry's
 * semantic results to slots that carry a number both in value and in a num_detail object. All
 * members are plain field getters and setters; references are stored as given and returned without
 * copies. Field names keep the underscore spelling of the sample keys.
 */
package com.ixlazo.wakeuprecog.model.Oula;

import java.util.List;

public class PhoneCall {


    /**
     * nli : [{"desc_obj":{"status":0},"semantic":[{"app":"phoneCall","customer":"phoneCall","input":"打电话给12345","modifier":[],"slots":[{"name":"personnumSlot","value":"12345","num_detail":{"recommend_value":"12345","type":"other"}}]}],"type":"PHONECALL"}]
     */

    private List<NliBean> nli;

    /**
     * Returns the stored list reference, which is null until setNli is called.
     */
    public List<NliBean> getNli() {
        return nli;
    }

    /**
     * Stores the given list object directly, not a copy.
     */
    public void setNli(List<NliBean> nli) {
        this.nli = nli;
    }

    /**
     * One nli element with a status holder, a type string and the semantic results.
     */
    public static class NliBean {
        /**
         * desc_obj : {"status":0}
         * semantic : [{"app":"phoneCall","customer":"phoneCall","input":"打电话给12345","modifier":[],"slots":[{"name":"personnumSlot","value":"12345","num_detail":{"recommend_value":"12345","type":"other"}}]}]
         * type : PHONECALL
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
         * Status is a primitive int defaulting to 0, so it cannot show whether the key was
         * present.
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
         * One semantic result; its slots are the only place the dialled number appears apart from
         * the input text.
         */
        public static class SemanticBean {
            /**
             * app : phoneCall
             * customer : phoneCall
             * input : 打电话给12345
             * modifier : []
             * slots : [{"name":"personnumSlot","value":"12345","num_detail":{"recommend_value":"12345","type":"other"}}]
             */

            private String app;
            private String customer;
            private String input;
            private List<String> modifier;
            /**
             * Null until set; each slot may also carry a num_detail object.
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
             * The number is kept as a String in both value and num_detail, which keeps any leading
             * zeros that an integer type would drop.
             */
            public static class SlotsBean {
                /**
                 * name : personnumSlot
                 * value : 12345
                 * num_detail : {"recommend_value":"12345","type":"other"}
                 */

                private String name;
                private String value;
                /**
                 * Null when the slot has no num_detail, so read it only after a null check; value
                 * is still available in that case.
                 */
                private NumDetailBean num_detail;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }

                public NumDetailBean getNum_detail() {
                    return num_detail;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setNum_detail(NumDetailBean num_detail) {
                    this.num_detail = num_detail;
                }

                /**
                 * Pairs a recommend_value string with a type string; in the sample,
                 * recommend_value equals the slot value and type is other, but this class does not
                 * require them to agree.
                 */
                public static class NumDetailBean {
                    /**
                     * recommend_value : 12345
                     * type : other
                     */

                    private String recommend_value;
                    /**
                     * Plain string with no fixed set of allowed values in this class.
                     */
                    private String type;

                    public String getRecommend_value() {
                        return recommend_value;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setRecommend_value(String recommend_value) {
                        this.recommend_value = recommend_value;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }
        }
    }
}
