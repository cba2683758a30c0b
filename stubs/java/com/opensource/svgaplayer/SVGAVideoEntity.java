/*
 * Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer, not served by any
 * registry): a decoded SVGA animation. The stand-in parser decodes no file: each is an empty
 * animation of no frames.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    SVGAVideoEntity() {
    }
}
