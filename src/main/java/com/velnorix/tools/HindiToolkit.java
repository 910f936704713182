/*
 * Turns text written with colon-prefixed ASCII codes into Devanagari characters, and three
 * line-break markers into newlines, through one static method that chains String.replace calls.
 * The method keeps no state between calls.
 */
package com.velnorix.tools;

public class HindiToolkit {
    public static String decodeData(String dataToDecode) {
        // Each replace scans the whole current string and swaps every non-overlapping match, in
        // the order written. Every replacement yields a Devanagari character or a newline, neither
        // containing ':' nor '.', so a later step never matches text made by an earlier one. A
        // colon followed by an unlisted letter, such as ":N", passes through unchanged. Example:
        // "line1.br.line2<br>end" becomes "line1\nline2<br>end" after the ".br." step, then
        // "line1\nline2\nend" after the "<br>" step.
        String data =
                dataToDecode
                        .replace(":#Z#", "ऋ")
                        .replace(":A","क")
                        .replace(":a","ख")
                        .replace(":B","ग")
                        .replace(":b","घ")
                        .replace(":C","च")
                        .replace(":c","छ")
                        .replace(":D","ज")
                        .replace(":w","झ")
                        .replace(":K","ञ")
                        .replace(":#P","ट")
                        .replace(":#o","ठ")
                        .replace(":#j","ड")
                        .replace(":#I","ढ")
                        .replace(":#p","ण")
                        .replace(":P","त")
                        .replace(":o","थ")
                        .replace(":j","द")
                        .replace(":I","ध")
                        .replace(":p","न")
                        .replace(":h","प")
                        .replace(":n","फ")
                        .replace(":e","ब")
                        .replace(":H","भ")
                        .replace(":d","म")
                        .replace(":g","य")
                        .replace(":E","र")
                        .replace(":J","ल")
                        .replace(":i","व")
                        .replace(":M","श")
                        .replace(":k","ष")
                        .replace(":F","स")
                        .replace(":m","ह")
                        .replace(":G","ौ")
                        .replace(":f","ै")
                        .replace(":Q","ा")
                        .replace(":L","ी")
                        .replace(":v","ू")
                        .replace(":W","ो")
                        .replace(":l","े")
                        .replace(":u","्")
                        .replace(":O","ि")
                        .replace(":#M","ु")
                        .replace(":s","ॉ")
                        .replace(":V","ं")
                        .replace(":X","़")
                        .replace(":q","ः")
                        .replace(":r","ँ")
                        .replace(":z","ृ")
                        .replace(":U","अ")
                        .replace(":S","इ")
                        .replace(":#xx#","ई")
                        .replace(":x","उ")
                        .replace(":t","ऊ")
                        .replace(":#x#","आ")
                        .replace(":R","ए")
                        .replace(":#Zz#","ऐ")
                        .replace(":#Tt#","ओ")
                        .replace(":Y","औ")
                        .replace(":y","ऑ")
                        .replace(":#T#","ळ")
                        .replace(".br.","\n")
                        .replace("...","\n")
                        .replace("<br>", "\n");
        // An empty input comes back empty; a null input throws a NullPointerException at the first
        // replace call, before this return is reached.
        return data;
    }
}
