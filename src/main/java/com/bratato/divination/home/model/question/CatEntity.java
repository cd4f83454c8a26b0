/*
 * Holds cat data as a list of lists of strings.
 */
package com.bratato.divination.home.model.question;

import java.util.List;

public class CatEntity {
    public List<List<String>> data;
}
