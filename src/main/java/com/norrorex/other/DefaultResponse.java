package com.norrorex.other;

/**
 * Response that carries no data.
 */
public class DefaultResponse extends ResponseData {

}
