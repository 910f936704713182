/*
 * Builds the list by repeatedly removing a random index from an ordered list of 1..size, so no
 * value repeats. A size of zero or below gives an empty list.
 */
package com.velnorix;

import java.util.ArrayList;
import java.util.Random;

// Returns the numbers 1..n in random order
public class MyRandom {

    public ArrayList<Integer> rGenerator(int size){
        ArrayList<Integer> tmpList = new ArrayList<>();
        ArrayList<Integer> rList = new ArrayList<>();

        int i;
        for (i =1; i <= size;i++){
            tmpList.add(i);
        }

        for (i =1; i <= size;i++){
            Random r = new Random();
            rList.add( tmpList.remove(r.nextInt(tmpList.size()))) ;
        }

        return rList;
    }

}
