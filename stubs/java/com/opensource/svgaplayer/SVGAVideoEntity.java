/*
 * Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer, not served by any
 * registry): a decoded SVGA animation. The stand-in parser decodes nothing, so none is ever made.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private SVGAVideoEntity() {
    }
}
