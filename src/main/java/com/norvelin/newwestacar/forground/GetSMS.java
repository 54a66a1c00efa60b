package com.norvelin.newwestacar.forground;

public interface GetSMS {
    public void WhenGetSms(String smsMsg);
}
