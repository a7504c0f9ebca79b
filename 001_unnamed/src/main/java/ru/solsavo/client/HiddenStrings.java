/*
 * Four static helpers each return their argument unchanged, so a call through any of them is the
 * identity on its string. The empty final subclasses inherit these statics, so the same calls
 * written against those class names resolve to these methods.
 */
package ru.solsavo.client;

// Stand-in for the missing hidden-string helpers of this package. It decodes nothing:
// every call returns its argument unchanged. The names below are the helper names the
// callers use; each is an empty subclass, so that e.g. StringCipher.getString("") resolves.
class HiddenStrings {

    static String lookup(String text) {
        return text;
    }

    static String decrypt(String text) {
        return text;
    }

    static String getString(String text) {
        return text;
    }

    static String lambdaMetafactory(String text) {
        return text;
    }
}

final class LookupStringsAlt extends HiddenStrings {}
final class NameCipher extends HiddenStrings {}
final class Operators extends HiddenStrings {}
final class StringCipher extends HiddenStrings {}
final class StringDecoder extends HiddenStrings {}
final class StringTable extends HiddenStrings {}
