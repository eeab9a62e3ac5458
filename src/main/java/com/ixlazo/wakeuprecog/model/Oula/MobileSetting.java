/*
 * Holds one setting-type reply as nested plain beans, walked from the nli list to each entry's
 * semantic results and then to their name/value slots. The classes have no logic: getters hand
 * back stored references and setters replace them without checks or copies. Field names keep the
 * underscore spelling of the sample keys.
 */
package com.ixlazo.wakeuprecog.model.Oula;

import java.util.List;

public class MobileSetting {


    /**
     * nli : [{"desc_obj":{"status":0},"semantic":[{"app":"phoneCall","customer":"phoneCall","input":"设置飞行模式","modifier":[],"slots":[{"name":"toSlot","value":"off"}]}],"type":"SETTING"}]
     */

    private List<NliBean> nli;

    /**
     * Returns the stored list itself; null until setNli has been called.
     */
    public List<NliBean> getNli() {
        return nli;
    }

    /**
     * Keeps the caller's list object, not a copy, so later edits to it are visible here.
     */
    public void setNli(List<NliBean> nli) {
        this.nli = nli;
    }

    /**
     * One nli element with a status holder, a type string and the semantic results; the sample has
     * one of each.
     */
    public static class NliBean {
        /**
         * desc_obj : {"status":0}
         * semantic : [{"app":"phoneCall","customer":"phoneCall","input":"设置飞行模式","modifier":[],"slots":[{"name":"toSlot","value":"off"}]}]
         * type : SETTING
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
         * Primitive status, so an unset value reads as 0, exactly like the sample's 0.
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
         * One semantic result; app and customer are separate fields even though the sample gives
         * them the same value, and modifier is an empty string list there.
         */
        public static class SemanticBean {
            /**
             * app : phoneCall
             * customer : phoneCall
             * input : 设置飞行模式
             * modifier : []
             * slots : [{"name":"toSlot","value":"off"}]
             */

            private String app;
            private String customer;
            private String input;
            private List<String> modifier;
            /**
             * Null when never set; each element carries only a name and a value.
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
             * Unlike the alarm slot there is no nested object: the setting target comes through
             * value as a string, so the sample's off must be compared as text, not as a boolean.
             */
            public static class SlotsBean {
                /**
                 * name : toSlot
                 * value : off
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
