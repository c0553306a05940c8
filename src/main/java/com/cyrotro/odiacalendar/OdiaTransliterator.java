/*
 * Converts Latin transliteration into Odia script as HTML text: mapped letters and digits become
 * numeric character references, each newline becomes <br>, and other characters pass through
 * unchanged. convertToUnicodeOriya walks the input one character at a time and keeps the previous
 * input character in t. That character decides whether a halant goes in, whether a vowel takes its
 * sign form or its standalone form, and how 'h', 'G', 'M' and 'N' are read. Each Odia reference is
 * exactly eight characters long, and the 'h' branch relies on that when it strips earlier output.
 */
package com.cyrotro.odiacalendar;

import android.util.Log;

import java.util.Arrays;

public class OdiaTransliterator {

    // Converts transliterated Latin text to Odia, as HTML with numeric character references.
    public static String convertToUnicodeOriya(String input) {
        Character COMP_A='a';
        Character COMP_A1='A';
        Character COMP_I='i';
        Character COMP_I1='I';
        Character COMP_U='u';
        Character COMP_U1='U';
        Character COMP_E='e';
        Character COMP_E1='E';
        Character COMP_O='o';
        Character COMP_O1='O';
        Character COMP_R1='R';
        Character NUM_0='0';
        Character NUM_1='1';
        Character NUM_2='2';
        Character NUM_3='3';
        Character NUM_4='4';
        Character NUM_5='5';
        Character NUM_6='6';
        Character NUM_7='7';
        Character NUM_8='8';
        Character NUM_9='9';
        // Characters after which a following space or consonant needs a halant;
        // vowels after them are written as vowel signs.
        Character[] halant_required_chars={'b','c','d','f','g','h','j','k','l','m','n','p','r','s','t','v','y'
                ,'B','C','D','G','J','K','L','N','P','S','T','V','Y','~'};
        char[] ca;

        // A null input throws NullPointerException here; an empty input yields an empty string.
        ca=input.toCharArray();
        String output="";
        // Starting t at a space means the first character has no consonant before it, so a leading
        // vowel is written in its standalone form.
        char t = ' ';
        for (char s:ca) {
            // A consonant or '~' followed by a space gets a halant, e.g. "mAs " ends with the s
            // reference, then the halant, then the space.
            if (Arrays.asList(halant_required_chars).contains(t) && s==' ') {//t= '~' is the chandra bindu (anunasika) as transliterated
                output+="&#x0B4D;";//add halant
            }
            // Two consonants in a row are joined by a halant, e.g. "kt" gives k, halant, t; '~' is
            // left out here because it emits nothing of its own.
            if (Arrays.asList(halant_required_chars).contains(t) && Arrays.asList(halant_required_chars).contains(s) && t!='~') {
                output+="&#x0B4D;";//add a halanta
            }
            // Neither halant check fires for a newline; setting t to '\n' means a vowel at the
            // start of the next line takes its standalone form.
            if (s=='\n') {
                output+="<br>";
                t=s;
                continue;
            }
            switch(s) {
                // These letters emit nothing, yet t still becomes them at the end of the loop, so
                // 'f' and 'V', which are in the halant list, still affect the next character.
                case 'F':
                case 'X':
                case 'W':
                case 'V':
                case 'Z':
                case 'f':
                case 'q':
                case 'w':
                case 'x':
                case 'z':
                    break;
                case 'G':
                    // A '~' before 'G', 'M' or 'N' selects a different letter; since '~' emits
                    // nothing, "~G" yields just one reference.
                    if (t=='~')
                        output+="&#x0B19;";//ng+
                    else
                        output+="&#x0B18;";//gh+
                    break;
                case 'g':
                    output+="&#x0B17;";//g+
                    break;
                case 'K':
                    output+="&#x0B16;";//kh+
                    break;
                case 'k':
                    output+="&#x0B15;";//k+
                    break;
                case 'H':
                    output+="&#x0B03;";//visarga
                    break;
                case 'C':
                    output+="&#x0B1B;";//ch+
                    break;
                case 'c':
                    output+="&#x0B1A;";//c+
                    break;
                case 'J':
                    output+="&#x0B1D;";//jh+
                    break;
                case 'j':
                    output+="&#x0B1C;";//j+
                    break;
                case 'M':
                    if (t=='~')
                        output+="&#x0B01;";//candrabindu
                    else
                        output+="&#x0B02;";//anusvara
                    break;
                case 'N':
                    if (t=='~')
                        output+="&#x0B1E;";
                    else
                        output+="&#x0B23;";
                    break;
                case 'n':
                    output+="&#x0B28;";//n+
                    break;
                case 'T':
                    output+="&#x0B1F;";
                    break;
                case 't':
                    output+="&#x0B24;";
                    break;
                case 'D':
                    output+="&#x0B21;";
                    break;
                case 'd':
                    output+="&#x0B26;";//d+
                    break;
                case 'P':
                    output+="&#x0B2B;";//ph+
                    break;
                case 'p':
                    output+="&#x0B2A;";//p+
                    break;
                case 'B':
                    output+="&#x0B2D;";//bh+
                    break;
                case 'b':
                    output+="&#x0B2C;";//b+
                    break;
                case 'm':
                    output+="&#x0B2E;";//m+
                    break;
                case 'Y':
                    output+="&#x0B2F;";
                    break;
                case 'y':
                    output+="&#x0B5F;";//y+
                    break;
                case 'r':
                    output+="&#x0B30;";//r+
                    break;
                case 'l':
                    output+="&#x0B32;";//l+
                    break;
                case 'L':
                    output+="&#x0B33;";
                    break;
                case 'v':
                    output+="&#x0B35;";//v+
                    break;
                case 'S':
                    output+="&#x0B36;";
                    break;
                case 's':
                    output+="&#x0B38;";//s+
                    break;
                case 'h':
                    // Aspirates are spelled as consonant plus 'h'. By this point the halant check
                    // has already added a halant after the consonant, so the output ends with two
                    // eight-character references. Removing the last 16 characters drops both, and
                    // the combined letter replaces them. For "kh", 'k' adds its reference, 'h'
                    // first adds a halant, then both go and the kh reference is written.
                    if (t=='S')
                        output=output.substring(0,output.length()-16)+"&#x0B37;";//sh
                    else if (t=='k')
                        output=output.substring(0,output.length()-16)+"&#x0B16;";//kh
                    else if (t=='g')
                        output=output.substring(0,output.length()-16)+"&#x0B18;";//gh
                    else if (t=='c')
                        output=output.substring(0,output.length()-16)+"&#x0B1B;";//ch
                    else if (t=='j')
                        output=output.substring(0,output.length()-16)+"&#x0B1D;";//jh
                    else if (t=='t') {//th
                        output=output.substring(0,output.length()-16)+"&#x0B25;";
                    } else if (t=='T') { //Th
                        // Same 16-character removal as the other branches, with the shortened text
                        // logged when logging is on.
                        String encode=output.substring(0,output.length()-16);
                        if (MainActivity.LOGGING)
                            Log.v(MainActivity.LOGTAG,"Substring after deleting last character: "+encode);
                        output=encode+"&#x0B20;";
                    } else if (t=='d') {//dh
                        String encode=output.substring(0,output.length()-16);
                        if (MainActivity.LOGGING)
                            Log.v(MainActivity.LOGTAG,"Substring after deleting last character: "+encode);
                        output=encode+"&#x0B27;";
                    }
                    else if (t=='D') {//Dh
                        output=output.substring(0,output.length()-16)+"&#x0B22;";
                    }
                    else if (t=='p') {//ph
                        output=output.substring(0,output.length()-16)+"&#x0B2B;";
                    }
                    else if (t=='b') {//bh
                        output=output.substring(0,output.length()-16)+"&#x0B2D;";
                    }
                    else
                        output+="&#x0B39;";//h
                    break;
                // END OF CONSONANTS

                //VOWELS
                case 'A':
                    // After a consonant or '~' a vowel takes its sign form, otherwise its
                    // standalone form: "kA" gives k followed by the sign form of A, while a
                    // leading "A" gives the standalone letter.
                    output+=(Arrays.asList(halant_required_chars).contains(Character.valueOf(t)))?"&#x0B3E;":"&#x0B06;";
                    break;
                case 'a':
                    // 'a' after a consonant adds nothing, because the consonant reference already
                    // carries that vowel; anywhere else it is written standalone.
                    output+=(Arrays.asList(halant_required_chars).contains(Character.valueOf(t)))?"":"&#x0B05;";
                    break;
                case 'I':
                    output+=(Arrays.asList(halant_required_chars).contains(Character.valueOf(t)))?"&#x0B40;":"&#x0B08;";
                    break;
                case 'i':
                    output+=(Arrays.asList(halant_required_chars).contains(Character.valueOf(t)))?"&#x0B3F;":"&#x0B07;";
                    break;
                case 'U':
                    output+=(Arrays.asList(halant_required_chars).contains(Character.valueOf(t)))?"&#x0B42;":"&#x0B0A;";
                    break;
                case 'u':
                    output+=(Arrays.asList(halant_required_chars).contains(Character.valueOf(t)))?"&#x0B41;":"&#x0B09;";
                    break;
                case 'e':
                    output+=(Arrays.asList(halant_required_chars).contains(Character.valueOf(t)))?"&#x0B47;":"&#x0B0F;";
                    break;
                case 'E':
                    output+=(Arrays.asList(halant_required_chars).contains(Character.valueOf(t)))?"&#x0B48;":"&#x0B10;";//ai
                    break;
                case 'o':
                    output+=(Arrays.asList(halant_required_chars).contains(Character.valueOf(t)))?"&#x0B4B;":"&#x0B13;";
                    break;
                case 'O':
                    output+=(Arrays.asList(halant_required_chars).contains(Character.valueOf(t)))?"&#x0B4C;":"&#x0B14;";//au
                    break;
                case 'R':
                    output+=(Arrays.asList(halant_required_chars).contains(Character.valueOf(t)))?"&#x0B43;":"&#x0B0B;";
                    break;
                //END OF VOWELS

                //START OF NUMBERS
                case '0':
                    output+="&#x0B66;";
                    break;
                case '1':
                    output+="&#x0B67;";
                    break;
                case '2':
                    output+="&#x0B68;";
                    break;
                case '3':
                    output+="&#x0B69;";
                    break;
                case '4':
                    output+="&#x0B6A;";
                    break;
                case '5':
                    output+="&#x0B6B;";
                    break;
                case '6':
                    output+="&#x0B6C;";
                    break;
                case '7':
                    output+="&#x0B6D;";
                    break;
                case '8':
                    output+="&#x0B6E;";
                    break;
                case '9':
                    output+="&#x0B6F;";
                    break;
                //END OF NUMBERS

                case 'Q':
                    // 'Q' is the only input mapped to a character outside the Odia range.
                    output+="&#x20B9;";
                    break;
                // '~' adds nothing but is remembered in t for the next character.
                case '~':
                    break;
                default:
                    // Spaces, punctuation and any unmapped character are copied unchanged, so
                    // "5-3-" keeps its hyphens between the Odia digits.
                    output+=s;
            }//switch
            // Recorded after every character except a newline, including the letters that emit
            // nothing.
            t=s;
        }//for
        return output;
    }//convertToUnicodeOriya
}
