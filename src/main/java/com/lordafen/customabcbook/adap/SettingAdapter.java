/*
 * Lists one settings row per stored number, showing the letter, its current picture and controls
 * to play its sound, replace its picture or sound, or reset both. Picture and sound edits run in
 * other activities, which receive the chosen number only through the static
 * Global.Selected_Item_No and Global.ScroolPosition set just before they start. Reset clears the
 * stored paths of the matching level 1, category 1 row and then asks the owning SettingActivity to
 * rebind its adapter, so setImage shows the bundled picture again. The context must be an
 * Activity, and for reset a SettingActivity, or the casts fail.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordafen.customabcbook.ABCActivity;
import com.lordafen.customabcbook.R;
import com.lordafen.customabcbook.SettingActivity;
import com.lordafen.customabcbook.UpdatePictureActivity;
import com.lordafen.customabcbook.UpdateSoundActivity;
import com.lordafen.customabcbook.dbmodel.MultimediaM;
import com.lordafen.customabcbook.utility.GenericUtility;
import com.lordafen.customabcbook.utility.Global;
import com.lordafen.customabcbook.utility.ImageManipulation;
import com.lordafen.customabcbook.utility.MediaHelper;
import com.lordafen.customabcbook.utility.Message;
import com.lordafen.customabcbook.utility.SharedPreferenceHelper;

import java.util.List;

public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.MyViewHolder> {
    /**
     * Both the picture lookup and the reset query use these ids, so a reset clears the same row
     * whose thumbnail setImage shows, unless several rows share the key.
     */
    int LEVEL_ID = 1;
    int CATEGORY_ID = 1;
    int ORDER_NO = 0;

    Context context;

    List<Integer> list ;
    String[] alphabets ;
    String[] sounds ;
    private PopupWindow PopupWindowPic;
    private LinearLayout llParentView;
    public SettingAdapter(List<Integer> list,Context _context,LinearLayout linearLayout) {
        this.list = list;
        this.llParentView = linearLayout;
        context = _context;
        // The letter case is fixed when the adapter is built; it falls back to small letters when
        // the preference was never saved.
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_item, parent, false);
        LinearLayout llParent = itemView.findViewById(R.id.llParent);
        // Each row is scaled by GenericUtility.ScaleView, which needs the context cast to
        // Activity.
        GenericUtility.ScaleView((Activity)context,llParent);
        return new MyViewHolder(itemView);
    }
    private void LoadABCActivity(int position) {
        Global.Selected_ABC_No = position - 1;
        Intent intent = new Intent(context, ABCActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final int no = list.get(position);

        // The label follows the row position and the rest of the row follows the stored number, so
        // position must stay below the letter array length.
        holder.tvName.setText( alphabets[position]);
        GenericUtility.setFontBold(context,holder.tvName );
        setImage(no,holder.ivImage);

        GenericUtility.animateView(holder.ivSound);
        holder.ivSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored number itself, not the row position, selects the sound to play.
                MediaHelper.PlaySound(context,no);

            }
        });

        GenericUtility.animateView(holder.llPicture);
        holder.llPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Intent carries no extras, so these static fields are the only hand-off of
                // the chosen number; they must be set before startActivity.
                Global.Selected_Item_No = no;
                Global.ScroolPosition = no;
                LoadUploadPictureActivity();
            }
        });

        GenericUtility.animateView(holder.llSound);
        holder.llSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same hand-off as the picture button, then the sound editor opens.
                Global.Selected_Item_No = no;
                Global.ScroolPosition = no;
                LoadUploadSoundActivity();
            }
        });

        GenericUtility.animateView(holder.llReset);
        holder.llReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing all three paths makes setImage fall back to the bundled picture. The
                // row is saved before the refresh so the rebind reads the cleared values. A letter
                // without a row already shows its defaults.
                MultimediaM multimediaM = MultimediaM.getRandomByCriteria(LEVEL_ID,CATEGORY_ID,no);
                if (multimediaM != null) {
                    multimediaM.audioPath = null ;
                    multimediaM.imagePath= null ;
                    multimediaM.imagePathThumbnail= null ;
                    multimediaM.save();
                }
                // The message and refresh run even when no row exists, since such a letter already
                // shows its defaults.
                Message.ShowLong(context,context.getString(R.string.restore_message));
                refreshActivity();
            }
        });

    }
    /**
     * Notifies the activity's mAdapter rather than this instance, so the rows rebind only if that
     * field holds this adapter; context must be a SettingActivity.
     */
    public void refreshActivity() {
        ((SettingActivity) context).mAdapter.notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName ;
        public ImageView ivImage ;
        public ImageView ivSound ;


        public LinearLayout llPicture;
        public LinearLayout llSound;
        public LinearLayout llReset;
        public LinearLayout llParent;


        public MyViewHolder(View view) {
            super(view);
            llParent = view.findViewById(R.id.llParent);

            tvName  = view.findViewById(R.id.tvName);
            ivImage  = view.findViewById(R.id.ivImage);
            ivSound  = view.findViewById(R.id.ivSound);
            llPicture  = view.findViewById(R.id.llPicture);
            llSound  = view.findViewById(R.id.llSound);
            llReset  = view.findViewById(R.id.llReset);


        }


    }
    private void setImage(int alphabet  ,ImageView ivImage){
        MultimediaM multimediam = MultimediaM.getRandomByCriteria(LEVEL_ID,CATEGORY_ID,alphabet);
        // The thumbnail comes first; otherwise, or without a row, the bundled small picture for
        // the letter is used, so a recycled row never keeps another letter's picture.
        if (multimediam != null && multimediam.imagePathThumbnail != null) {

            ivImage.setImageBitmap(ImageManipulation.getCompresssedImageBitmap(context,multimediam.imagePathThumbnail,50));


        } else {

            ivImage.setImageResource(GenericUtility.getPictureSmall(alphabet));

        }
    }
    /**
     * Neither upload screen gets data through its Intent; both rely on the globals set in the
     * click handlers.
     */
    private void LoadUploadPictureActivity() {
        Intent intent = new Intent(context, UpdatePictureActivity.class);
        context.startActivity(intent);
    }

    private void LoadUploadSoundActivity() {
        Intent intent = new Intent(context, UpdateSoundActivity.class);
        context.startActivity(intent);
    }


}
