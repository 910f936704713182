/*
 * Shows a ListView filled by a UserDataAdapter built with the key "i", and calls the adapter's
 * updateList each time the fragment resumes so the list is refreshed on return.
 */
package com.velnorix.english.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velnorix.english.R;
import com.velnorix.english.adapter.UserDataAdapter;

public class ListIdiom extends Fragment {
    UserDataAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.user_data_list, container, false);
        ListView lv = (ListView) v.findViewById(R.id.userdatalistListView1);
        // The one-letter key handed to the adapter is what sets this list apart; the layout is
        // shared.
        adapter = new UserDataAdapter(getActivity(), "i");
        lv.setAdapter(adapter);
        return v;
    }

    @Override
    public void onResume() {
        // The adapter is assigned only in onCreateView, so the check avoids a NullPointerException
        // if that has not run.
        if (adapter != null)
            adapter.updateList();
        super.onResume();
    }
}
