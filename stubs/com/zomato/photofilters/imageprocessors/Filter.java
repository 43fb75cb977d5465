// Stand-in for the photofilters library, which no registry here serves: a filter with no
// sub-filters, the only form the app makes (ThumbnailItem's no-argument constructor).
package com.zomato.photofilters.imageprocessors;

public class Filter {
}
