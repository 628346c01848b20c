package com.lorrarix.twentytwenty;

/**
 * The same page view as monthview, started by the "2020 Calendar" and "Other Details" rows.
 */
public class monthviewtwo extends monthview {
}
