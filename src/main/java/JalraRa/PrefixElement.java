package JalraRa;

/**
 * First element of a ChainedFilter: any one DER element, kept whole.
 */
class PrefixElement extends AsnElement {
}
