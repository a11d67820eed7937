/*
 * Maps each row of the Multimedias table, through ActiveAndroid, to a media entry keyed by level,
 * category and order number, holding an image path, a thumbnail path, an audio path and a checked
 * flag. Static helpers build Select queries on these columns. The single-row helpers order by
 * RANDOM() and use executeSingle, so they return one matching row, or null when none match, and
 * callers must handle null. The count helpers load every matching row and return the list size.
 */
package com.lordafen.customabcbook.dbmodel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

/**
 * The where strings below use these column names, so renaming a column means changing them too.
 */
@Table(name = "Multimedias")
public class MultimediaM extends Model {
    @Column(name = "Level")
    public int level;
    @Column(name = "CategoryID")
    public int categoryID;
    @Column(name = "OrderNumber")
    public int orderNumber;
    @Column(name = "IsChecked")
    public boolean isChecked;

    @Column(name = "ImagePath")
    public String imagePath;

    @Column(name = "ImagePathThumbnail")
    public String imagePathThumbnail;

    @Column(name = "AudioPath")
    public String audioPath;





    public static List<MultimediaM> getAllMultimedia() {
        return new Select().from(MultimediaM.class).execute();
    }
    public static MultimediaM getRandom() {

        return new Select().from(MultimediaM.class).orderBy("RANDOM()").executeSingle();
    }

    public static MultimediaM getRandomByImage(String imagePath) {
        return new Select().from(MultimediaM.class)
                .where("ImagePath = ?", imagePath).orderBy("RANDOM()").executeSingle();
    }
    public static MultimediaM getRandomByAudio(String audioPath) {
        return new Select().from(MultimediaM.class)
                .where("AudioPath = ?", audioPath).orderBy("RANDOM()").executeSingle();
    }

    /**
     * If several rows share one level, category and order number, each call may return a different
     * one of them.
     */
    public static MultimediaM getRandomByCriteria(int level,int categoryId,int orderNumber) {
        return new Select().from(MultimediaM.class)
                .where("Level = ? AND CategoryID = ? AND OrderNumber = ?", level,categoryId,orderNumber).orderBy("RANDOM()").executeSingle();
    }
    public static int geCountByCriteria(int level,int categoryId) {
        List<MultimediaM> multimediaMList = new Select().from(MultimediaM.class)
                .where("Level = ? AND CategoryID = ?", level,categoryId).execute();
        return multimediaMList.size();
    }
    public static int getSelectedCompareCountByCriteria(int level,int categoryId) {
        List<MultimediaM> multimediaMList = new Select().from(MultimediaM.class)
                .where("Level = ? AND CategoryID = ? AND IsChecked = ?", level,categoryId,true).execute();
        return multimediaMList.size();
    }
    /**
     * Adding OrderNumber narrows the count to one item, so the result is 0 when that item is
     * unchecked or missing and more than 1 only for duplicates.
     */
    public static int getSelectedCompareCountByCriteria(int level,int categoryId,int orderNo) {
        List<MultimediaM> multimediaMList = new Select().from(MultimediaM.class)
                .where("Level = ? AND CategoryID = ?  AND OrderNumber = ? AND  IsChecked = ?", level,categoryId,orderNo,true).execute();
        return multimediaMList.size();
    }

    public static List<MultimediaM> getSelectedCompareByCriteria(int level,int categoryId) {
        return new Select().from(MultimediaM.class)
                .where("Level = ? AND CategoryID = ?  AND IsChecked = ?", level,categoryId,true).execute();
    }



}
