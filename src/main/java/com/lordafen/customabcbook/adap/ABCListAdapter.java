/*
 * Shows one card per list number in a RecyclerView, each with a letter label and a picture, and
 * opens the letter screen when a card is tapped. The constructor picks capital or small letter
 * strings from a saved preference. onCreateViewHolder inflates and scales each card, and
 * onBindViewHolder fills it and wires the tap. The picture comes from the stored multimedia row
 * through setImage, with a bundled image as fallback. A tap hands the chosen letter to the next
 * screen through the static Global.Selected_ABC_No before the activity starts.
 */
package com.lordafen.customabcbook.adap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordafen.customabcbook.ABCActivity;
import com.lordafen.customabcbook.R;
import com.lordafen.customabcbook.dbmodel.MultimediaM;
import com.lordafen.customabcbook.utility.GenericUtility;
import com.lordafen.customabcbook.utility.Global;
import com.lordafen.customabcbook.utility.ImageManipulation;
import com.lordafen.customabcbook.utility.SharedPreferenceHelper;

import java.util.List;

public class ABCListAdapter extends RecyclerView.Adapter<ABCListAdapter.MyViewHolder> {

    Context context;

    List<Integer> list ;
    String[] alphabets ;
    String[] sounds ;

    public ABCListAdapter(List<Integer> list,Context _context) {
        this.list = list;
        context = _context;

        // The letter case preference is read only once, here, so a changed setting shows only in a
        // newly built adapter; it defaults to small letters.
        boolean is_capital_letter = SharedPreferenceHelper.getSharedPreferenceBoolean(context, Global.Letter_Case, false);
        if(is_capital_letter) {
            alphabets = this.context.getResources().getStringArray(R.array.alphabets_capital);

        }
        else {
            alphabets = this.context.getResources().getStringArray(R.array.alphabets);

        }

        sounds = this.context.getResources().getStringArray(R.array.sounds);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.abc_item, parent, false);
        LinearLayout llParent = itemView.findViewById(R.id.llParent);
        // The cast needs the context passed to the constructor to be an Activity; any other
        // context throws ClassCastException when the first card is created.
        GenericUtility.ScaleView((Activity)context,llParent);
        return new MyViewHolder(itemView);
    }
    private void LoadABCActivity(int position) {
        // The stored number is turned into a zero-based index, e.g. number 3 gives index 2, and it
        // reaches ABCActivity only through this static field, as the Intent carries no extras.
        Global.Selected_ABC_No = position - 1;
        Intent intent = new Intent(context, ABCActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final int no = list.get(position);

        // The label is indexed by row position, while the picture and tap target use the stored
        // number, so list must not be longer than the letter array.
        holder.tvName.setText( alphabets[position]);
        GenericUtility.setFontBold(context,holder.tvName );
        setImage(no,holder.ivImage);
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadABCActivity(no);

            }
        });
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName ;
        public ImageView ivImage ;


        public LinearLayout llParent;


        public MyViewHolder(View view) {
            super(view);
            tvName  = view.findViewById(R.id.tvName);
            ivImage  = view.findViewById(R.id.ivImage);

            llParent = view.findViewById(R.id.llParent);


        }


    }
    private void setImage(int alphabet  ,ImageView ivImage){
        // Reads level 1, category 1 only. If several rows match, one is picked at random.
        MultimediaM multimediam = MultimediaM.getRandomByCriteria(Global.LEVEL_1,Global.CAT_ID,alphabet);
        // A user thumbnail takes priority. Without one, or without a row, the bundled small
        // picture for the letter is shown, so a recycled card never keeps another letter's picture.
        if (multimediam != null && multimediam.imagePathThumbnail != null) {
            ivImage.setImageBitmap(ImageManipulation.getCompresssedImageBitmap(context,multimediam.imagePathThumbnail,50));


        } else {

            ivImage.setImageResource(GenericUtility.getPictureSmall(alphabet));

        }
    }
}
