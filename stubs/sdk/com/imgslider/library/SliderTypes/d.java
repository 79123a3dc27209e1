// Stand-in for the imgslider banner library, obfuscated name: SliderTypes.d = the slide click
// interface (a kind of OnSliderClickListener).
package com.imgslider.library.SliderTypes;

public interface d extends OnSliderClickListener {
}
