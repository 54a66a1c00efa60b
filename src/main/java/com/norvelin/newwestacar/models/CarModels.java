package com.norvelin.newwestacar.models;

/**
 * The rows of DBHandler's three tables: a car, the app's options and the selected car.
 */
public class CarModels {

    /**
     * One row of the cars table; the flags are stored as text, "0" meaning unset.
     */
    public static class Cars {
        private int id;
        private String deviceName;
        private String deviceCode;
        private String devicePhoneNumber;
        private String phoneNumber01;
        private String phoneNumber02;
        private String phoneNumber03;
        private String feedBackSmsIsOn;
        private String isSelected;
        private String smsOrWifi;
        private String secondPin;
        private String b;
        private String c;
        private String d;
        private String e;

        public void setId(int id) {
            this.id = id;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public void setDevicePhoneNumber(String devicePhoneNumber) {
            this.devicePhoneNumber = devicePhoneNumber;
        }

        public String getDevicePhoneNumber() {
            return devicePhoneNumber;
        }

        public void setPhoneNumber01(String phoneNumber01) {
            this.phoneNumber01 = phoneNumber01;
        }

        public String getPhoneNumber01() {
            return phoneNumber01;
        }

        public void setPhoneNumber02(String phoneNumber02) {
            this.phoneNumber02 = phoneNumber02;
        }

        public String getPhoneNumber02() {
            return phoneNumber02;
        }

        public void setPhoneNumber03(String phoneNumber03) {
            this.phoneNumber03 = phoneNumber03;
        }

        public String getPhoneNumber03() {
            return phoneNumber03;
        }

        public void setFeedBackSmsIsOn(String feedBackSmsIsOn) {
            this.feedBackSmsIsOn = feedBackSmsIsOn;
        }

        public String getFeedBackSmsIsOn() {
            return feedBackSmsIsOn;
        }

        public void setIsSelected(String isSelected) {
            this.isSelected = isSelected;
        }

        public String getIsSelected() {
            return isSelected;
        }

        public void setSmsOrWifi(String smsOrWifi) {
            this.smsOrWifi = smsOrWifi;
        }

        public String getSmsOrWifi() {
            return smsOrWifi;
        }

        public void setSecondPin(String secondPin) {
            this.secondPin = secondPin;
        }

        public void setB(String b) {
            this.b = b;
        }

        public String getB() {
            return b;
        }

        public void setC(String c) {
            this.c = c;
        }

        public String getC() {
            return c;
        }

        public void setD(String d) {
            this.d = d;
        }

        public String getD() {
            return d;
        }

        public void setE(String e) {
            this.e = e;
        }

        public String getE() {
            return e;
        }
    }

    /**
     * The single row of the option table; id 0 means no row is stored yet.
     */
    public static class Option {
        private int id;
        private String smsOrWifi;
        private String feedBackSms;
        private String firstPinIsOn;
        private String firstPin_Pin;
        private String c;
        private String d;
        private String e;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setSmsOrWifi(String smsOrWifi) {
            this.smsOrWifi = smsOrWifi;
        }

        public String getSmsOrWifi() {
            return smsOrWifi;
        }

        public void setFeedBackSms(String feedBackSms) {
            this.feedBackSms = feedBackSms;
        }

        public String getFeedBackSms() {
            return feedBackSms;
        }

        public void setFirstPinIsOn(String firstPinIsOn) {
            this.firstPinIsOn = firstPinIsOn;
        }

        public String getFirstPinIsOn() {
            return firstPinIsOn;
        }

        public void setFirstPin_Pin(String firstPin_Pin) {
            this.firstPin_Pin = firstPin_Pin;
        }

        public String getFirstPin_Pin() {
            return firstPin_Pin;
        }

        public void setC(String c) {
            this.c = c;
        }

        public String getC() {
            return c;
        }

        public void setD(String d) {
            this.d = d;
        }

        public String getD() {
            return d;
        }

        public void setE(String e) {
            this.e = e;
        }

        public String getE() {
            return e;
        }
    }

    /**
     * The single row of the selected table: the car the app works with.
     */
    public static class Selected {
        private int id;
        private String deviceName;
        private String deviceCode;
        private String a;
        private String b;
        private String c;
        private String d;

        public void setId(int id) {
            this.id = id;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public void setA(String a) {
            this.a = a;
        }

        public void setB(String b) {
            this.b = b;
        }

        public void setC(String c) {
            this.c = c;
        }

        public void setD(String d) {
            this.d = d;
        }
    }
}
