/*
 * Builds and shows OptionsPickerView dialogs for value ranges, a time of day and an order count.
 * Each method fills its option lists as display strings, and the selection listener removes any
 * unit text and passes plain values to the onPickerViewClick callback. The three range pickers use
 * the same list for the left and right columns, with a one-item "—" column between them, and
 * reject any choice where the left value is not smaller than the right. The dialogs share no
 * state: every call builds fresh lists and a new picker.
 */
package com.melnotra.yanxuan.HDUtils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ixtetix.sdk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：选择器
 */

public class PickerViewUtils {

    /**
     * Offers 101 amounts from 0 to 1000 in steps of 10, each ending in the single character 万,
     * e.g. index 3 shows "30万".
     */
    public void setLoanPrice(Context context,final onPickerViewClick onPickerViewClick){
        final List<String> item1 = new ArrayList<>();
        final List<String> item2 = new ArrayList<>();
        for (int i = 0; i <= 100; i++) {
            item1.add(String.format("%s万", i * 10));
        }
        item2.add("—");

        OptionsPickerView<String> options = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // Dropping the last character leaves the number, e.g. "30万" becomes "30"; this
                // works because the suffix is exactly one character long.
                String itemOption1 = item1.get(option1).substring(0,item1.get(option1).length()-1);
                // The middle column has only the dash, so index 0 is the only choice and option2
                // is not needed.
                String itemOption2 = item2.get(0);
                String itemOption3 = item1.get(option3).substring(0,item1.get(option3).length()-1);

                // An equal pair such as 50 and 50 is rejected as well; on rejection a toast
                // appears and the callback is not called.
                if (Integer.parseInt(itemOption1)>=Integer.parseInt(itemOption3)){
                    ToastUtils.showToast("左边值必须小于右边值");
                } else {
                    if (onPickerViewClick != null) onPickerViewClick.onPickerViewClick(itemOption1,itemOption2,itemOption3);
                }
            }
        })
                .setSubCalSize(20) //确定和取消文字大小
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setTitleText("贷款金额")//标题
                .build();

        options.setNPicker(item1, item2,item1);
        options.show();
    }

    /**
     * Offers 0 to 720 months, i.e. 721 entries such as "12个月".
     */
    public void setLoanTerm(Context context,final onPickerViewClick onPickerViewClick){
        final List<String> item1 = new ArrayList<>();
        final List<String> item2 = new ArrayList<>();
        for (int i = 0; i <= 720; i++) {
            item1.add(String.format("%s个月", i));
        }
        item2.add("—");
        OptionsPickerView<String> options = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // The suffix here is two characters, so the text is cut at the last "个" rather
                // than by dropping one character: "12个月" becomes "12".
                String itemOption1 = item1.get(option1).substring(0,item1.get(option1).lastIndexOf("个"));
                String itemOption2 = item2.get(0);
                String itemOption3 = item1.get(option3).substring(0,item1.get(option3).lastIndexOf("个"));

                if (Integer.parseInt(itemOption1)>=Integer.parseInt(itemOption3)){
                    ToastUtils.showToast("左边值必须小于右边值");
                } else {
                    if (onPickerViewClick != null) onPickerViewClick.onPickerViewClick(itemOption1,itemOption2,itemOption3);
                }
            }
        })
                .setSubCalSize(20) //确定和取消文字大小
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setTitleText("贷款期限")//标题
                .build();

        options.setNPicker(item1, item2,item1);
        options.show();
    }

    /**
     * Offers 0 followed by 1000 to 100000 in steps of 1000, with no unit text, so the values parse
     * directly.
     */
    public void setSalary(Context context, final onPickerViewClick onPickerViewClick) {
        final List<String> item1 = new ArrayList<>();
        final List<String> item2 = new ArrayList<>();
        for (int i = 0; i <= 100; i++) {
            // The zero entry is shown as "0" instead of "0000"; both parse to 0, so only the
            // display differs.
            if (i!=0)
                item1.add(String.format("%s000", i));
            else
                item1.add(String.format("%s", i));
        }
        item2.add("—");

        OptionsPickerView<String> options = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                String itemOption1 = item1.get(option1);
                String itemOption2 = item2.get(0);
                String itemOption3 = item1.get(option3);

                // The largest value, 100000, fits an int, so parseInt cannot overflow on these
                // entries.
                if (Integer.parseInt(itemOption1) >= Integer.parseInt(itemOption3)) {
                    ToastUtils.showToast("左边值必须小于右边值");
                } else {
                    if (onPickerViewClick != null)
                        onPickerViewClick.onPickerViewClick(itemOption1, itemOption2, itemOption3);
                }
            }
        })
                .setSubCalSize(20) //确定和取消文字大小
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setTitleText("月收入")//标题
                .build();

        options.setNPicker(item1, item2, item1);
        options.show();
    }
    /**
     * Two columns: hours 00 to 23 ending in 时 and minutes 00 to 59 ending in 分. There is no range
     * check, and the third callback argument is always null.
     */
    public void setTime(Context context,final onPickerViewClick onPickerViewClick){
        final List<String> item1 = new ArrayList<>();
        final List<String> item2 = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            // A leading "0" is added by hand for values below 10, so the hours read 00 to 09 and
            // sort with two digits.
            if (i<10){
                item1.add(String.format("0%s时", i));
            } else {
                item1.add(String.format("%s时", i));
            }
        }
        for (int i = 0; i <= 59; i++) {
            if (i<10){
                item2.add(String.format("0%s分", i));
            } else {
                item2.add(String.format("%s分", i));
            }
        }
        OptionsPickerView<String> options = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // Removing the one-character unit leaves the two-digit text, so "07时" becomes "07"
                // and the leading zero is kept.
                String itemOption1 = item1.get(option1).substring(0,item1.get(option1).length()-1);
                String itemOption2 = item2.get(option2).substring(0,item2.get(option1).length()-1);

                if (onPickerViewClick != null) onPickerViewClick.onPickerViewClick(itemOption1,itemOption2,null);
            }
        })
                .setSubCalSize(20) //确定和取消文字大小
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setTitleText("购买时间")//标题
                .build();

        // Passing null as the third list gives a two-column picker.
        options.setNPicker(item1, item2,null);
        options.show();
    }
    /**
     * A single column with the counts 1 to 10; index 0 maps to "1", so the list index is one less
     * than the count it shows.
     */
    public void setBuyOrderCount(Context context,final onPickerViewClick onPickerViewClick){
        final List<String> item1 = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            item1.add(String.format("%s", i));
        }

        OptionsPickerView<String> options = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                String itemOption1 = item1.get(option1);

                // The second and third callback arguments are always null for this one-column
                // picker.
                if (onPickerViewClick != null) onPickerViewClick.onPickerViewClick(itemOption1,null,null);
            }
        })
                .setSubCalSize(20) //确定和取消文字大小
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setTitleText("购买单数")//标题
                .isCenterLabel(true)
                .build();

        options.setNPicker(item1, null,null);
        options.show();
    }
    /**
     * Receives the chosen values as plain text with any unit removed; option2 is "—" in the range
     * pickers, and unused columns arrive as null.
     */
    public interface onPickerViewClick{
        void onPickerViewClick(String option1, String option2, String option3);
    }
}
