/*
 * Shows the 26 letter cards in a full-screen grid of three columns, and hands the adapter one
 * entry per letter plus this activity.
 */
package com.lordafen.customabcbook;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordafen.customabcbook.adap.ABCListAdapter;
import com.lordafen.customabcbook.utility.BaseActivity;
import com.lordafen.customabcbook.utility.GenericUtility;

/**
 * Grid of the 26 letter cards. A tapped card opens ABCActivity at that letter.
 */
public class ABCListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abc_list);
        GenericUtility.FullScreencall(this);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        // initArrayList(26) yields one item per letter. A card tap stores the card's position in
        // Global.Selected_ABC_No, which ABCActivity then opens.
        rv.setAdapter(new ABCListAdapter(GenericUtility.initArrayList(26), this));
    }
}
