package com.welvevex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /**
     * Turns a release date as ACRCloud gives it, "2014-10-20", into "20 Oct 2014". A text that
     * does not parse comes back unchanged.
     */
    public static String getConvertedDate(String date) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            in.setLenient(false);
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(in.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
