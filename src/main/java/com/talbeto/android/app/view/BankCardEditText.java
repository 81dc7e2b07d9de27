/*
 * Bank card number field that accepts only digits and regroups them into blocks of four separated
 * by spaces while typing; getTextWithoutSpace hands back the bare digits. CardNumberWatcher
 * spreads its work across the three callbacks of one edit. beforeTextChanged records the old
 * length and space count, and onTextChanged captures the new text and decides whether to reformat.
 * afterTextChanged rebuilds the text and cursor, and its formatting flag keeps its own setText
 * from starting another pass.
 */
package com.talbeto.android.app.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 银行卡输入框
 */
public class BankCardEditText extends ClearEditText {

    public BankCardEditText(Context context) {
        super(context);
        init();
    }

    public BankCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BankCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 26 characters fit 21 digits plus their five separating spaces.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(26)});
        setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The watcher's constructor installs its own DigitsKeyListener, replacing the one set two
        // lines above.
        addTextChangedListener(new CardNumberWatcher(this));
    }

    public String getTextWithoutSpace() {
        String resultCardNum = getText().toString();
        return !TextUtils.isEmpty(resultCardNum) ? resultCardNum.replace(" ", "") : resultCardNum;
    }

    public static class CardNumberWatcher implements TextWatcher {

        /**
         * Receives the whole new text in onTextChanged; afterTextChanged then removes its spaces.
         */
        private StringBuffer digits = new StringBuffer();
        private boolean formatting = false;
        private String formatted = "";
        private int prevLength;
        private int currentLength;
        private int selection;
        private int spaceCount = 0;
        private EditText editText;

        CardNumberWatcher(EditText editText) {
            this.editText = editText;
            this.editText.setKeyListener(new DigitsKeyListener());
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            formatted = "";
            prevLength = charSequence.length();
            if (digits.length() > 0) {
                digits.delete(0, digits.length());
            }
            spaceCount = 0;
            for (int index = 0; index < charSequence.length(); index++) {
                if (charSequence.charAt(index) == ' ') {
                    spaceCount++;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            currentLength = charSequence.length();
            digits.append(charSequence.toString());
            // Reformatting runs only when the length changed, exceeds three characters and no pass
            // is running; typing a fifth digit, "1234" to "12345", qualifies.
            if (currentLength != prevLength && currentLength > 3 && !formatting) {
                formatting = true;
            } else {
                formatting = false;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (formatting) {
                selection = editText.getSelectionEnd();
                int i = 0;
                while (i < digits.length()) {
                    if (digits.charAt(i) == ' ') {
                        digits.deleteCharAt(i);
                    } else {
                        i++;
                    }
                }
                int newSpaceCount = insertSpaces(digits.toString());
                // Continuing the example: the raw cursor is 5, "1234 5" is longer than the old 4
                // characters, and 5 is a multiple of five, so the cursor moves to 6.
                if (formatted.length() > prevLength) {
                    final int position = selection;
                    if (position % 5 == 0) {
                        selection = position + 1;
                    }
                }
                // A new space with the cursor near the end shifts it again: one new space takes 6
                // to 7, which the clamp below cuts back to 6.
                if (newSpaceCount > spaceCount && selection >= formatted.length() - 1) {
                    selection += newSpaceCount - spaceCount;
                }
                if (selection > formatted.length()) {
                    selection = formatted.length();
                } else if (selection < 0) {
                    selection = 0;
                }

                // setText re-enters the watcher while formatting is still true, so the nested
                // onTextChanged sets it false and the nested afterTextChanged does nothing.
                editText.setText(formatted);
                Selection.setSelection(editText.getText(), selection);
                formatting = false;
            }
        }

        /**
         * Fills the formatted field and returns the number of spaces inserted; "12345678" becomes
         * "1234 5678" with one space and none trailing.
         */
        int insertSpaces(String digits) {
            formatted = "";
            int spaceCount = 0;
            for (int i = 0; i < digits.length(); i++) {
                if (i % 4 == 0 && i != 0) {
                    String substring = digits.substring(i - 4, i);
                    formatted += substring + " ";
                    spaceCount++;
                }
                if (i == digits.length() - 1) {
                    formatted += digits.substring(i - i % 4);
                }
            }
            return spaceCount;
        }
    }
}
