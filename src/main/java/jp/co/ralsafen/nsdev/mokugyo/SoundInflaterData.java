/*
 * Holds what one row of the sound list shows: a title in textline0, a drawable name in textline1,
 * and a selection flag, with plain getters and setters and no checks. SoundActivity fills one
 * instance per row and SoundInflaterListAdapter reads them back when drawing.
 */
package jp.co.ralsafen.nsdev.mokugyo;

//各項目ごとに設定値の変更ができるため、インフレータデータクラスを用意
public class SoundInflaterData {
    /**
     * 1 marks the selected row for the adapter's checked icon; any other value draws the unchecked
     * one.
     */
    private int int_flag = 0;
    private String textline0 = null;
    private String textline1 = null;
    private String textline2 = null;
    private String textline3 = null;
    private String textline4 = null;
    private String textline5 = null;
    /**
     * Resource ID set from SoundActivity's image arrays; it stays 0 when the type is not
     * recognised.
     */
    private int int_image_id = 0;

    public int getFlag() {
        return int_flag;
    }

    public void setFlag(int int_s) {
        int_flag = int_s;
    }

    public String getTextline0() {
        return textline0;
    }

    public void setTextline0(String textline) {
        this.textline0 = textline;
    }

    public String getTextline1() {
        return textline1;
    }

    public void setTextline1(String textline) {
        this.textline1 = textline;
    }

    public String getTextline2() {
        return textline2;
    }

    public void setTextline2(String textline) {
        this.textline2 = textline;
    }

    public String getTextline3() {
        return textline3;
    }

    public void setTextline3(String textline) {
        this.textline3 = textline;
    }

    public String getTextline4() {
        return textline4;
    }

    public void setTextline4(String textline) {
        this.textline4 = textline;
    }

    public String getTextline5() {
        return textline5;
    }

    public void setTextline5(String textline) {
        this.textline5 = textline;
    }


    public int getint_image_id() {
        return int_image_id;
    }

    public void setint_image_id(int int_s) {
        this.int_image_id = int_s;
    }
}
