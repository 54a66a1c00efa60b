/*
 * Shows a contact screen whose phone, website and Instagram labels open the dialer or a browser
 * through implicit intents. onCreateView looks up the views, wires the three click handlers, and
 * then publishes the host activity in a static field. onDestroy clears that field. Since the field
 * is shared by every instance, only an instance whose host still matches the stored value clears
 * it.
 */
package com.norvelin.newwestacar.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norvelin.newwestacar.R;
import com.norvelin.newwestacar.activity.MainActivity;
import com.norvelin.newwestacar.utils.A;

public class StealFragment extends Fragment {
    /**
     * Static field holding the current Activity; it is cleared when the fragment that set it is
     * destroyed.
     */
    public static Activity activity;
    protected View rootView;
    protected TextView txtUsAbout, txtUs02About, txtUs03About, txtUs02DeveloperName, Us02Instagram, Us02WebSite, txtPhone, txtInstagram, txtWebsite;
    protected ImageView imgTitle;
    protected ImageView rootCar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_steal, container, false);
        initView();
        clicked();
        MainActivity.isMain = false;
        // Assigned after the views are wired and on every view creation, so a later instance
        // overwrites the value an earlier one stored.
        activity = getActivity();
        A.F();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The identity check stops a newer host stored by another instance from being wiped. If
        // getActivity already returns null here, a non-null stored value survives.
        if (activity == getActivity()) {
            activity = null;
        }
        super.onDestroy();
    }

    private void clicked() {
        txtPhone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialed number comes from a string resource, not from the label's displayed
                // text.
                call(getResources().getString(R.string.Us02_phoneNumber));
            }
        });
        txtWebsite.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getLink("http://www.vendor.example/");
            }
        });

        txtInstagram.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getLink("https://www.instagram.com/example_account/");
            }
        });
    }

    /**
     * ACTION_VIEW with a web URI lets the system choose an app to open it. If nothing can handle
     * the intent, startActivity throws ActivityNotFoundException.
     */
    public void getLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. The user still places the call,
     * so no call permission is needed.
     */
    public void call(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }

    /**
     * Must run before clicked, which dereferences txtPhone, txtWebsite and txtInstagram. The other
     * views are only looked up here.
     */
    private void initView() {
        imgTitle = rootView.findViewById(R.id.imgTitle);
        rootCar = rootView.findViewById(R.id.rootCar);
        txtUsAbout = rootView.findViewById(R.id.txtUs_about);
        txtUs02About = rootView.findViewById(R.id.txtUs02_about);
        txtUs03About = rootView.findViewById(R.id.txtUs03_about);
        txtUs02DeveloperName = rootView.findViewById(R.id.txtUs02_DeveloperName);
        Us02Instagram = rootView.findViewById(R.id.Us02_instagram);
        Us02WebSite = rootView.findViewById(R.id.Us02_WebSite);
        txtPhone = rootView.findViewById(R.id.txtPhone);
        txtInstagram = rootView.findViewById(R.id.txtInstagram);
        txtWebsite = rootView.findViewById(R.id.txtWebsite);
    }
}
