/*
 * Serializable pair of an int language code and its Locale, with Lombok supplying accessors,
 * equals, hashCode, toString and a constructor taking both fields.
 */
package com.talsanor.common.bean;

import java.io.Serializable;
import java.util.Locale;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class LanguageModel implements Serializable {
    public int language;
    public Locale locale;
}
