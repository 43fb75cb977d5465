/*
 * Shows every sticker of the eight categories in one grid and returns the tapped one as a category
 * name plus its index inside that category. onCreate flattens the category arrays into three
 * parallel lists, one entry per sticker, so an adapter position maps straight to its name, index
 * and drawable.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Adapter.CustomAdapter_Overlay;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.R;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant.Constant;

/**
 * Sticker picker: returns the tapped sticker's category name and its index in that category.
 */
public class SmileyActivity extends AppCompatActivity {

    /**
     * The names the sticker editor maps back to Constant's categories, in the same order.
     */
    private static final String[] CATAGORY_NAMES = {"frame1", "2", "3", "4", "5", "6", "7", "8"};
    /**
     * Parallel to CATAGORY_NAMES: the array at index c is the category named CATAGORY_NAMES[c].
     */
    private static final Integer[][] CATAGORIES = {Constant.SMILEY_CATAGORY_1, Constant.SMILEY_CATAGORY_2,
            Constant.SMILEY_CATAGORY_3, Constant.SMILEY_CATAGORY_4, Constant.SMILEY_CATAGORY_5,
            Constant.SMILEY_CATAGORY_6, Constant.SMILEY_CATAGORY_7, Constant.SMILEY_CATAGORY_8};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smiley);

        // Final so the click listener can read them. With two stickers per category, adapter
        // position 5 lies in the third category, giving name "3" and index 1.
        final ArrayList<String> catagoryNames = new ArrayList<>();
        final ArrayList<Integer> positions = new ArrayList<>();
        ArrayList<Integer> smileys = new ArrayList<>();
        for (int c = 0; c < CATAGORIES.length; c++) {
            for (int i = 0; i < CATAGORIES[c].length; i++) {
                catagoryNames.add(CATAGORY_NAMES[c]);
                positions.add(i);
                smileys.add(CATAGORIES[c][i]);
            }
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_smiley);
        // Four columns, so the flat list fills rows left to right in category order.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        CustomAdapter_Overlay adapter = new CustomAdapter_Overlay(this, catagoryNames, smileys);
        adapter.setOnItemClickListener(new CustomAdapter_Overlay.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Intent data = new Intent();
                data.putExtra("CATAGORY_NAME", catagoryNames.get(position));
                data.putExtra("SELECT_SMILEY_POSITION", positions.get(position));
                setResult(RESULT_OK, data);
                finish();
            }

            // A long click does nothing and the screen stays open.
            @Override
            public void onItemLongClick(int position, View v) {
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
