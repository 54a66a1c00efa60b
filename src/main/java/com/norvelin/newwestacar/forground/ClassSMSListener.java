package com.norvelin.newwestacar.forground;

public class ClassSMSListener {
    private static ClassSMSListener mInstance;
    private String message;
    private OnSMSReceiverListener mListener;


    public interface OnSMSReceiverListener {
        void smsReceived(String state);
    }


    private ClassSMSListener() {
    }

    public static ClassSMSListener getInstance() {
        if (mInstance == null)
            mInstance = new ClassSMSListener();
        return mInstance;
    }

    public void setListener(OnSMSReceiverListener listener) {
        this.mListener = listener;
    }

    public void smsReceived(String state) {
        if (mListener != null) {
            this.message = state;
            notifySMSReceived();
        }
    }

    public String getState() {
        return this.message;
    }

    private void notifySMSReceived() {
        mListener.smsReceived(message);
    }
}
