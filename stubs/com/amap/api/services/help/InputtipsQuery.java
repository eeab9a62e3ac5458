// Stand-in for the Amap search SDK's InputtipsQuery (com.amap.api.services.help). Not the real library.
package com.amap.api.services.help;

public class InputtipsQuery {

    final String keyword;
    final String city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }
}
