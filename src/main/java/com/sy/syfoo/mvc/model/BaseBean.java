/*
 * Empty base type that RecommendItem extends.
 */
package com.sy.syfoo.mvc.model;

public class BaseBean {
}
