package JalraRa;

/**
 * Last element of a ChainedFilter: any one DER element, kept whole.
 */
class SuffixElement extends AsnElement {
}
