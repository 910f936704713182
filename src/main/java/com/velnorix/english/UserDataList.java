/*
 * Shows the user's saved words in a ViewPager with four pages, one per category, each a list
 * fragment that the adapter creates on demand.
 */
package com.velnorix.english;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.velnorix.english.fragment.ListAntonym;
import com.velnorix.english.fragment.ListIdiom;
import com.velnorix.english.fragment.ListOneWord;
import com.velnorix.english.fragment.ListSynonym;

/**
 * The user's saved words, one tab per category, each tab a list fragment.
 */
public class UserDataList extends AppCompatActivity {

    /**
     * Order must match the cases in getItem, since getCount and getPageTitle read this array:
     * index 2 is "One Word" and ListOneWord.
     */
    String titles[] = {"Synonym","Antonym","One Word","Idiom & Phrases"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_data_pager);

        ViewPager pager = (ViewPager) findViewById(R.id.userDataPager);
        // FragmentPagerAdapter calls getItem only when the fragment for a position is not already
        // held by the fragment manager.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new ListSynonym();
                    case 1:
                        return new ListAntonym();
                    case 2:
                        return new ListOneWord();
                    // Position 3, and any higher one, falls through to ListIdiom.
                    default:
                        return new ListIdiom();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
