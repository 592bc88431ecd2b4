package unnamed;

/**
 * One step of a block transformation. The implementations in this package work on a shared
 * CipherState and leave the two arrays untouched.
 */
interface BlockTransform {
    void transform(byte[] input, byte[] output);
}
