/*
 * Holds one music-type reply as nested plain beans, read from the nli list through each entry's
 * semantic results down to their name/value slots. No method does more than return or replace a
 * field, and no method copies or validates anything. Field names mirror the underscore keys of the
 * sample.
 */
package com.ixlazo.wakeuprecog.model.Oula;

import java.util.List;

public class MusicBean {

    /**
     * nli : [{"desc_obj":{"status":0},"semantic":[{"app":"music","customer":"music","input":"下一首","modifier":[],"slots":[{"name":"GOON","value":""}]}],"type":"MUSIC"}]
     */

    private List<NliBean> nli;

    /**
     * Returns the stored reference, which is null until setNli is called.
     */
    public List<NliBean> getNli() {
        return nli;
    }

    /**
     * Stores the given list object directly; changes the caller makes to it later show through
     * getNli.
     */
    public void setNli(List<NliBean> nli) {
        this.nli = nli;
    }

    /**
     * One nli element combining a status holder, a type string and the semantic results.
     */
    public static class NliBean {
        /**
         * desc_obj : {"status":0}
         * semantic : [{"app":"music","customer":"music","input":"下一首","modifier":[],"slots":[{"name":"GOON","value":""}]}]
         * type : MUSIC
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
         * Status is a primitive int, so a missing status and the sample's 0 read back the same.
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
         * One semantic result with app, customer and input strings, a string-list modifier and the
         * slot list.
         */
        public static class SemanticBean {
            /**
             * app : music
             * customer : music
             * input : 下一首
             * modifier : []
             * slots : [{"name":"GOON","value":""}]
             */

            private String app;
            private String customer;
            private String input;
            private List<String> modifier;
            /**
             * Null until set; in the sample it holds one slot.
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
             * In the sample the slot name alone carries the command and value is an empty string,
             * so code reading value must allow for both an empty string and null.
             */
            public static class SlotsBean {
                /**
                 * name : GOON
                 * value :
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
