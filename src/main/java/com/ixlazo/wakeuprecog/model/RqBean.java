/*
 * Models an outgoing request as a mutable bean with three parts: a data_type string, a DataBean
 * payload (input type, text and an optional location) and an NliConfigBean that carries a slot
 * name. Callers fill the parts through setters and attach them to the top-level bean. Any part
 * left unset stays null, and int or long fields stay 0.
 */
package com.ixlazo.wakeuprecog.model;

public class RqBean {


    private DataBean data;
    private String data_type;
    private NliConfigBean nli_config;

    public DataBean getData() {
        return data;
    }

    public String getData_type() {
        return data_type;
    }

    public NliConfigBean getNli_config() {
        return nli_config;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public void setNli_config(NliConfigBean nli_config) {
        this.nli_config = nli_config;
    }

    /**
     * Groups the request payload; location may be left null when no position is supplied.
     */
    public static class DataBean {

        private int input_type;
        private LocationBean location;
        private String text;

        public int getInput_type() {
            return input_type;
        }

        public LocationBean getLocation() {
            return location;
        }

        public String getText() {
            return text;
        }

        public void setInput_type(int input_type) {
            this.input_type = input_type;
        }

        public void setLocation(LocationBean location) {
            this.location = location;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Stores both coordinates as whole long values, which default to 0 when unset.
         */
        public static class LocationBean {

            private long longitude;
            private long latitude;

            public long getLatitude() {
                return latitude;
            }

            /**
             * Returns the long field widened to double, so callers receive a double here but a
             * long from getLatitude.
             */
            public double getLongitude() {
                return longitude;
            }

            public void setLatitude(long latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(long longitude) {
                this.longitude = longitude;
            }
        }
    }

    /**
     * Holds a single slotname string, which is null until setSlotname is called.
     */
    public static class NliConfigBean {

        private String slotname;

        public String getSlotname() {
            return slotname;
        }

        public void setSlotname(String slotname) {
            this.slotname = slotname;
        }
    }
}
