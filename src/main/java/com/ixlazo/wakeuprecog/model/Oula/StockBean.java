/*
 * Holds one stock-quote reply as nested plain beans: each nli entry carries a descriptor with
 * result and status, plus a data_obj list of quote records. Almost every quote figure is kept as a
 * String, so any arithmetic needs explicit parsing by the caller. Getters and setters only read
 * and replace fields, keeping references as given. Field names follow the underscore keys of the
 * sample.
 */
package com.ixlazo.wakeuprecog.model.Oula;

import java.util.List;

public class StockBean {


    /**
     * nli : [{"data_obj":[{"amount":"2869869","change_amount":"0.280","change_rate":"0.007","cur_price":"41.100","favorite":"false","id":"000001","intent":"","is_history":-1,"name":"上证指数","price_end":"41.080","price_high":"41.366","price_low":"40.400","price_start":"41.290","time":"2017-04-06 15:02:22","volume":"141564.180"}],"desc_obj":{"result":"AUXILIARY_ACTION","status":0},"type":"STOCK"}]
     */

    private List<NliBean> nli;

    /**
     * Returns the stored list reference, which is null until setNli is called.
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
     * One nli element; data_obj holds the quote records.
     */
    public static class NliBean {
        /**
         * data_obj : [{"amount":"2869869","change_amount":"0.280","change_rate":"0.007","cur_price":"41.100","favorite":"false","id":"000001","intent":"","is_history":-1,"name":"上证指数","price_end":"41.080","price_high":"41.366","price_low":"40.400","price_start":"41.290","time":"2017-04-06 15:02:22","volume":"141564.180"}]
         * desc_obj : {"result":"AUXILIARY_ACTION","status":0}
         * type : STOCK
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
         * Unlike the news and poetry descriptors, this one has no type field; status is a
         * primitive int that defaults to 0.
         */
        public static class DescObjBean {
            /**
             * result : AUXILIARY_ACTION
             * status : 0
             */

            private String result;
            private int status;

            public String getResult() {
                return result;
            }

            public int getStatus() {
                return status;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * One quote record. Prices, amounts and rates are strings such as the sample's 41.100, so
         * comparing them as text gives lexical rather than numeric order, and they must be parsed
         * with Double.parseDouble or new BigDecimal before doing maths. time is an unparsed
         * string, too.
         */
        public static class DataObjBean {
            /**
             * amount : 2869869
             * change_amount : 0.280
             * change_rate : 0.007
             * cur_price : 41.100
             * favorite : false
             * id : 000001
             * intent :
             * is_history : -1
             * name : 上证指数
             * price_end : 41.080
             * price_high : 41.366
             * price_low : 40.400
             * price_start : 41.290
             * time : 2017-04-06 15:02:22
             * volume : 141564.180
             */

            private String amount;
            private String change_amount;
            private String change_rate;
            private String cur_price;
            /**
             * A String, not a boolean: the sample's false must be checked by text comparison,
             * since a non-empty string is not a false flag.
             */
            private String favorite;
            /**
             * Kept as text so the leading zeros of an id like the sample's 000001 survive; parsing
             * it to an int would give 1.
             */
            private String id;
            private String intent;
            /**
             * The only numeric field, a primitive int; it defaults to 0 when unset, which differs
             * from the sample's -1, so 0 may mean the key was absent.
             */
            private int is_history;
            private String name;
            private String price_end;
            private String price_high;
            private String price_low;
            private String price_start;
            private String time;
            /**
             * Stored as text like the other figures; the sample value has three decimals and needs
             * parsing before any sum or comparison.
             */
            private String volume;

            public String getAmount() {
                return amount;
            }

            public String getChange_amount() {
                return change_amount;
            }

            public String getChange_rate() {
                return change_rate;
            }

            public String getCur_price() {
                return cur_price;
            }

            public String getFavorite() {
                return favorite;
            }

            public String getId() {
                return id;
            }

            public String getIntent() {
                return intent;
            }

            public int getIs_history() {
                return is_history;
            }

            public String getName() {
                return name;
            }

            public String getPrice_end() {
                return price_end;
            }

            public String getPrice_high() {
                return price_high;
            }

            public String getPrice_low() {
                return price_low;
            }

            public String getPrice_start() {
                return price_start;
            }

            public String getTime() {
                return time;
            }

            public String getVolume() {
                return volume;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setChange_amount(String change_amount) {
                this.change_amount = change_amount;
            }

            public void setChange_rate(String change_rate) {
                this.change_rate = change_rate;
            }

            public void setCur_price(String cur_price) {
                this.cur_price = cur_price;
            }

            public void setFavorite(String favorite) {
                this.favorite = favorite;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIntent(String intent) {
                this.intent = intent;
            }

            public void setIs_history(int is_history) {
                this.is_history = is_history;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrice_end(String price_end) {
                this.price_end = price_end;
            }

            public void setPrice_high(String price_high) {
                this.price_high = price_high;
            }

            public void setPrice_low(String price_low) {
                this.price_low = price_low;
            }

            public void setPrice_start(String price_start) {
                this.price_start = price_start;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }
        }
    }
}
