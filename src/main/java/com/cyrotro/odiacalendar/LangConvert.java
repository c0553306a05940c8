/*
 * Turns a string into Unicode Oriya only when both the flag and the language select it; every
 * other input passes through unchanged.
 */
package com.cyrotro.odiacalendar;

import android.text.Html;

public class LangConvert
{
    public static String convert( String string, int targetLang, boolean targetIsOriya)
    {
        // Only language 0 combined with a true flag converts. The transliterated text goes through
        // Html.fromHtml, and String.valueOf then turns the result back into a plain String.
        if( (targetIsOriya) && (targetLang == 0))
        {
            string = String.valueOf(Html.fromHtml(OdiaTransliterator.convertToUnicodeOriya(string)));
        }
        return string;
    }

}
