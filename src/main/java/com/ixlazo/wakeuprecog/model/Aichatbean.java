/*
 * Holds the chat reply in nested static classes, which a JSON library can build without an
 * enclosing object. A ResultBean holds the responses, and each response pairs a SchemaBean (intent
 * and slots) with a list of actions. The getters and setters only store and return values, with no
 * checks, so a level stays null whenever the payload lacks its key.
 */
package com.ixlazo.wakeuprecog.model;

import java.util.List;

/**
 * Reply of the chat service (UNIT chat API) as AichatResponseHandler reads it:
 * result.response_list[] with origin, schema {intent, slots[]} and action_list[] {say, type}.
 * Field names keep the snake_case of the payload keys so that fastjson and Gson both fill them.
 */
public class Aichatbean {

    /**
     * This is null when the payload has no result key, so a reader must check it before asking for
     * the response list.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<ResponseListBean> response_list;

        public List<ResponseListBean> getResponse_list() {
            return response_list;
        }

        /**
         * Dropping "set" and lowering the first letter turns this setter into response_list, the
         * field's own name. So a library that fills beans through setters and one that fills
         * fields both reach the same value.
         */
        public void setResponse_list(List<ResponseListBean> response_list) {
            this.response_list = response_list;
        }

        public static class ResponseListBean {

            /**
             * Id of the skill that answered, e.g. "47484" for poems and "47487" for couplets.
             */
            private String origin;
            private SchemaBean schema;
            /**
             * When the key is missing this stays null rather than empty, so a response can have a
             * schema but no actions.
             */
            private List<ActionListBean> action_list;

            public String getOrigin() {
                return origin;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }

            public SchemaBean getSchema() {
                return schema;
            }

            public void setSchema(SchemaBean schema) {
                this.schema = schema;
            }

            public List<ActionListBean> getAction_list() {
                return action_list;
            }

            public void setAction_list(List<ActionListBean> action_list) {
                this.action_list = action_list;
            }

            public static class SchemaBean {

                private String intent;
                /**
                 * Each slot keeps both an original and a normalized word under one slot name, so a
                 * reader can use either form.
                 */
                private List<SlotsBean> slots;

                public String getIntent() {
                    return intent;
                }

                public void setIntent(String intent) {
                    this.intent = intent;
                }

                public List<SlotsBean> getSlots() {
                    return slots;
                }

                public void setSlots(List<SlotsBean> slots) {
                    this.slots = slots;
                }

                public static class SlotsBean {

                    private String name;
                    private String normalized_word;
                    private String original_word;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getNormalized_word() {
                        return normalized_word;
                    }

                    public void setNormalized_word(String normalized_word) {
                        this.normalized_word = normalized_word;
                    }

                    public String getOriginal_word() {
                        return original_word;
                    }

                    public void setOriginal_word(String original_word) {
                        this.original_word = original_word;
                    }
                }
            }

            /**
             * Actions keep the payload's order and are not deduplicated, so two entries may carry
             * the same text.
             */
            public static class ActionListBean {

                private String say;
                /**
                 * "failure" when the skill could not answer; the handler skips such entries.
                 */
                private String type;

                public String getSay() {
                    return say;
                }

                public void setSay(String say) {
                    this.say = say;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
