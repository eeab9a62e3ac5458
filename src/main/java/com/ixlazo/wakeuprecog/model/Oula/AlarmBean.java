/*
 * Holds one alarm-type reply as plain nested beans with no logic of their own. A reader walks from
 * the nli list to each entry's semantic results, then to their slots, and then to datetime.data,
 * which carries the start and end times and a time_struct with an extend block and a repeat rule.
 * Every getter returns its stored field as is, and every setter replaces it. Field names keep the
 * underscores and capitals of the sample keys in the comments, so each field lines up one-to-one
 * with a key of that sample shape.
 */
package com.ixlazo.wakeuprecog.model.Oula;

import java.util.List;

/**
 * 报警解析数据
 */
public class AlarmBean {


    /**
     * nli : [{"desc_obj":{"status":0},"semantic":[{"app":"daojishi","customer":"daojishi","input":"20分钟后响铃","modifier":[],"slots":[{"datetime":{"data":{"end_time":0,"start_time":1491540721879,"sub_type":"start","time_struct":{"extend_info":{},"repeat_rule":{"IntervalUnit":"","IntervalValue":0}}},"type":"datetime"},"name":"startSlot","value":""}]}],"type":"ALARM"}]
     */

    private List<NliBean> nli;

    /**
     * Returns the stored list reference without a copy; it stays null until setNli runs, so check
     * for null before iterating.
     */
    public List<NliBean> getNli() {
        return nli;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list are seen through
     * getNli.
     */
    public void setNli(List<NliBean> nli) {
        this.nli = nli;
    }

    /**
     * One element of nli, which pairs a status holder and a type string with the semantic results;
     * in the sample there is one element, and its semantic list also holds exactly one result.
     */
    public static class NliBean {
        /**
         * desc_obj : {"status":0}
         * semantic : [{"app":"daojishi","customer":"daojishi","input":"20分钟后响铃","modifier":[],"slots":[{"datetime":{"data":{"end_time":0,"start_time":1491540721879,"sub_type":"start","time_struct":{"extend_info":{},"repeat_rule":{"IntervalUnit":"","IntervalValue":0}}},"type":"datetime"},"name":"startSlot","value":""}]}]
         * type : ALARM
         */

        private DescObjBean desc_obj;
        /**
         * Free-form string; nothing in this class restricts it to the value shown in the sample.
         */
        private String type;
        /**
         * Stays null when never set; the nested results are reached only through this list.
         */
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
         * Status is a primitive int, so an unset status reads back as 0, the same as the sample
         * value; a caller cannot tell "missing" from "zero" here.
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
         * One semantic result: app and customer are independent strings (equal in the sample),
         * input holds a text string, modifier is a string list (empty in the sample) and slots
         * carries the parameters.
         */
        public static class SemanticBean {
            /**
             * app : daojishi
             * customer : daojishi
             * input : 20分钟后响铃
             * modifier : []
             * slots : [{"datetime":{"data":{"end_time":0,"start_time":1491540721879,"sub_type":"start","time_struct":{"extend_info":{},"repeat_rule":{"IntervalUnit":"","IntervalValue":0}}},"type":"datetime"},"name":"startSlot","value":""}]
             */

            private String app;
            private String customer;
            private String input;
            /**
             * Typed as a list of strings; the sample only ever shows it empty, so no element
             * format is fixed by this class.
             */
            private List<String> modifier;
            /**
             * Each slot carries its payload in datetime rather than in value; in the sample value
             * is an empty string.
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
             * A named slot whose value string is empty in the sample, while the actual time data
             * sits in the datetime object; code that reads only value would get an empty string
             * here.
             */
            public static class SlotsBean {
                /**
                 * datetime : {"data":{"end_time":0,"start_time":1491540721879,"sub_type":"start","time_struct":{"extend_info":{},"repeat_rule":{"IntervalUnit":"","IntervalValue":0}}},"type":"datetime"}
                 * name : startSlot
                 * value :
                 */

                private DatetimeBean datetime;
                private String name;
                private String value;

                public DatetimeBean getDatetime() {
                    return datetime;
                }

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }

                public void setDatetime(DatetimeBean datetime) {
                    this.datetime = datetime;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                /**
                 * Wraps the time payload in data together with a type string, which is datetime in
                 * the sample.
                 */
                public static class DatetimeBean {
                    /**
                     * data : {"end_time":0,"start_time":1491540721879,"sub_type":"start","time_struct":{"extend_info":{},"repeat_rule":{"IntervalUnit":"","IntervalValue":0}}}
                     * type : datetime
                     */

                    private DataBean data;
                    private String type;

                    public DataBean getData() {
                        return data;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setData(DataBean data) {
                        this.data = data;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    /**
                     * Time fields are long because the sample start_time has 13 digits, well above
                     * the int limit of 2,147,483,647. As primitives, both default to 0 when unset,
                     * so a 0 end_time as in the sample looks the same as a missing one.
                     */
                    public static class DataBean {
                        /**
                         * end_time : 0
                         * start_time : 1491540721879
                         * sub_type : start
                         * time_struct : {"extend_info":{},"repeat_rule":{"IntervalUnit":"","IntervalValue":0}}
                         */

                        private long end_time;
                        private long start_time;
                        /**
                         * Plain string, start in the sample; this class attaches no meaning to
                         * other values.
                         */
                        private String sub_type;
                        /**
                         * Null when never set, so the repeat and extend data below need a null
                         * check before use.
                         */
                        private TimeStructBean time_struct;

                        public long getEnd_time() {
                            return end_time;
                        }

                        public long getStart_time() {
                            return start_time;
                        }

                        public String getSub_type() {
                            return sub_type;
                        }

                        public TimeStructBean getTime_struct() {
                            return time_struct;
                        }

                        public void setEnd_time(long end_time) {
                            this.end_time = end_time;
                        }

                        public void setStart_time(long start_time) {
                            this.start_time = start_time;
                        }

                        public void setSub_type(String sub_type) {
                            this.sub_type = sub_type;
                        }

                        public void setTime_struct(TimeStructBean time_struct) {
                            this.time_struct = time_struct;
                        }

                        /**
                         * Groups the extend block and the repeat rule; either reference can be
                         * null independently.
                         */
                        public static class TimeStructBean {
                            /**
                             * extend_info : {}
                             * repeat_rule : {"IntervalUnit":"","IntervalValue":0}
                             */

                            private ExtendInfoBean extend_info;
                            private RepeatRuleBean repeat_rule;

                            public ExtendInfoBean getExtend_info() {
                                return extend_info;
                            }

                            public RepeatRuleBean getRepeat_rule() {
                                return repeat_rule;
                            }

                            public void setExtend_info(ExtendInfoBean extend_info) {
                                this.extend_info = extend_info;
                            }

                            public void setRepeat_rule(RepeatRuleBean repeat_rule) {
                                this.repeat_rule = repeat_rule;
                            }

                            /**
                             * All three values are primitive ints; since the sample's extend_info
                             * is an empty object, each of them reads as 0 in that case, and 0
                             * cannot be told apart from an absent value.
                             */
                            public static class ExtendInfoBean {
                                /**
                                 * Capitalised field names follow the key spelling in the JSON; the
                                 * setters take lower-case parameters and assign through this.
                                 */
                                private int DayOfWeek;
                                private int Hour;
                                private int Minute;

                                public int getDayOfWeek() {
                                    return DayOfWeek;
                                }

                                public int getHour() {
                                    return Hour;
                                }

                                public int getMinute() {
                                    return Minute;
                                }

                                public void setDayOfWeek(int dayOfWeek) {
                                    this.DayOfWeek = dayOfWeek;
                                }

                                public void setHour(int hour) {
                                    this.Hour = hour;
                                }

                                public void setMinute(int minute) {
                                    this.Minute = minute;
                                }
                            }

                            /**
                             * Repeat rule with a string unit and an int count; the sample has an
                             * empty unit and a count of 0.
                             */
                            public static class RepeatRuleBean {
                                /**
                                 * IntervalUnit :
                                 * IntervalValue : 0
                                 */

                                private String IntervalUnit;
                                /**
                                 * Primitive int, so it defaults to 0 whenever it is not set.
                                 */
                                private int IntervalValue;

                                public String getIntervalUnit() {
                                    return IntervalUnit;
                                }

                                public int getIntervalValue() {
                                    return IntervalValue;
                                }

                                public void setIntervalUnit(String IntervalUnit) {
                                    this.IntervalUnit = IntervalUnit;
                                }

                                public void setIntervalValue(int IntervalValue) {
                                    this.IntervalValue = IntervalValue;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
