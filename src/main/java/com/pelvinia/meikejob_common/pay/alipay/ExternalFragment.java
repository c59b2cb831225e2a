/*
 * Support-library fragment with no user interface: onCreateView returns null, so Android attaches
 * no view for it.
 */
package com.pelvinia.meikejob_common.pay.alipay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ExternalFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}
