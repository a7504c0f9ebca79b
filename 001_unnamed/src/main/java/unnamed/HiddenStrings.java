/*
 * Provides a family of static string functions that all return their argument unchanged. Many
 * empty final subclasses let the same functions be called through other class names. Static
 * methods are inherited, so a call such as StringDecoderA.decode(s) binds to HiddenStrings.decode
 * and returns s itself. No state is kept, and call order does not matter.
 */
package unnamed;

// Stand-in for the missing hidden-string helpers of this package. It decodes nothing:
// every call returns its argument unchanged. The names below are the helper names the
// callers use; each is an empty subclass, so that e.g. StringDecoderA.decode("") resolves.
class HiddenStrings {

    /**
     * Returns the same reference that was passed in: no copy is made, and null comes back as null.
     */
    static String decode(String text) {
        return text;
    }

    /**
     * Behaves exactly like decode; it and the eight methods below differ only in name.
     */
    static String decodeA(String text) {
        return text;
    }

    static String decodeB(String text) {
        return text;
    }

    static String lookup(String text) {
        return text;
    }

    static String get(String text) {
        return text;
    }

    static String text(String text) {
        return text;
    }

    static String decrypt(String text) {
        return text;
    }

    static String decipher(String text) {
        return text;
    }

    static String unmask(String text) {
        return text;
    }

    static String unscramble(String text) {
        return text;
    }
}

/**
 * Each subclass is final and declares nothing, so every method called through it is the inherited
 * HiddenStrings one.
 */
final class BootstrapStrings extends HiddenStrings {}
final class CharsetCipher extends HiddenStrings {}
final class CodedText extends HiddenStrings {}
final class CursorCipher extends HiddenStrings {}
final class GroundTextureNames extends HiddenStrings {}
final class HiddenText extends HiddenStrings {}
final class KeyDecoder extends HiddenStrings {}
final class LabelCipher extends HiddenStrings {}
final class LabelDecoder extends HiddenStrings {}
final class LinkCipher extends HiddenStrings {}
final class LinkNameCipher extends HiddenStrings {}
final class LinkNameDecoder extends HiddenStrings {}
final class LookupDecoder extends HiddenStrings {}
final class MaskedText extends HiddenStrings {}
final class MemberCipher extends HiddenStrings {}
final class MemberDecoder extends HiddenStrings {}
final class MemberNameCipher extends HiddenStrings {}
final class MemberNameDecoder extends HiddenStrings {}
final class MessageDecoder extends HiddenStrings {}
final class NameCipher extends HiddenStrings {}
final class NameCodec extends HiddenStrings {}
final class NameDecipherer extends HiddenStrings {}
final class NameDecoder extends HiddenStrings {}
final class NameScrambler extends HiddenStrings {}
final class NameTableA extends HiddenStrings {}
final class NameUnmasker extends HiddenStrings {}
final class PathDecoder extends HiddenStrings {}
final class SealedText extends HiddenStrings {}
final class SiteCipher extends HiddenStrings {}
final class SiteNameDecoder extends HiddenStrings {}
final class StaticCipher extends HiddenStrings {}
final class StaticNameDecoder extends HiddenStrings {}
final class StringBank extends HiddenStrings {}
final class StringCipher extends HiddenStrings {}
final class StringDecoder extends HiddenStrings {}
final class StringDecoderA extends HiddenStrings {}
final class StringDecoderB extends HiddenStrings {}
/**
 * HitResult has a nested class with this same simple name. Inside HitResult the name
 * StringDecoderC resolves to that nested class, which inherits the same identity methods.
 */
final class StringDecoderC extends HiddenStrings {}
final class StringDecoderD extends HiddenStrings {}
final class StringPool extends HiddenStrings {}
final class StringStore extends HiddenStrings {}
final class StringTable extends HiddenStrings {}
/**
 * '$' is a legal identifier character. This top-level class takes the binary name
 * StringTable$Decoder, which a nested Decoder of a StringTable class in this package would also
 * need, so the two cannot coexist.
 */
final class StringTable$Decoder extends HiddenStrings {}
final class StringUnscrambler extends HiddenStrings {}
final class StringVault extends HiddenStrings {}
final class SurfaceTextureNames extends HiddenStrings {}
final class SymbolCipher extends HiddenStrings {}
final class SymbolDecoder extends HiddenStrings {}
final class TargetCipher extends HiddenStrings {}
final class TargetNameCipher extends HiddenStrings {}
final class TargetNameDecoder extends HiddenStrings {}
final class TargetStrings extends HiddenStrings {}
final class TextCipher extends HiddenStrings {}
final class TextDecoder extends HiddenStrings {}
final class TextureNames extends HiddenStrings {}
final class TitleCipher extends HiddenStrings {}
