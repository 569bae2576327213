/*
 * Holds a static table of the five supported languages and an instance map from language name to
 * highlighting rules. Each table entry gives a language's names, file extension, starter program,
 * icon, share prefix and a run path such as compile/cpp. The constructor builds each language's
 * rules by passing a keyword alternation and that language's string and comment patterns to rules.
 * rules always returns five rules in the same order, so every language's array has the same
 * layout. The map keys match the first LanguageInfo argument of each entry.
 */
package app.common;

import app.compiler.R;

import languages.LanguageInfo;

import model.SyntaxRule;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * The languages of the IDE, in picker order (a name that starts another comes after it, see
 * FileManager.detectLanguage), and their highlighting rules keyed by language name.
 */
public final class SyntaxRegistry {

    public static final LanguageInfo[] languages = {
            new LanguageInfo("C++", "C++", "cpp", ".cpp",
                    "#include <iostream>\n"
                            + "\n"
                            + "int main() {\n"
                            + "    std::cout << \"Hello, World!\" << std::endl;\n"
                            + "    return 0;\n"
                            + "}\n",
                    R.drawable.ic_cpp, "C++ code shared from Compiler:\n", "compile/cpp", "cpp"),
            new LanguageInfo("C", "C", "c", ".c",
                    "#include <stdio.h>\n"
                            + "\n"
                            + "int main() {\n"
                            + "    printf(\"Hello, World!\\n\");\n"
                            + "    return 0;\n"
                            + "}\n",
                    R.drawable.ic_c, "C code shared from Compiler:\n", "compile/c", "c"),
            new LanguageInfo("JavaScript", "JavaScript", "javascript", ".js",
                    "console.log(\"Hello, World!\");\n",
                    R.drawable.ic_javascript, "JavaScript code shared from Compiler:\n", "compile/nodejs", "nodejs"),
            new LanguageInfo("Java", "Java", "java", ".java",
                    "public class Main {\n"
                            + "    public static void main(String[] args) {\n"
                            + "        System.out.println(\"Hello, World!\");\n"
                            + "    }\n"
                            + "}\n",
                    R.drawable.ic_java, "Java code shared from Compiler:\n", "compile/java", "java"),
            new LanguageInfo("Python 3", "Python 3", "python", ".py",
                    "print(\"Hello, World!\")\n",
                    R.drawable.ic_python, "Python 3 code shared from Compiler:\n", "compile/python3", "python3"),
    };

    /** Rule 0 of each language marks the error line: its n-th match is the n-th line. */
    public static final String LINE = "(?m)^.*$";
    /**
     * Matches a double- or single-quoted literal that stays on one line. A backslash consumes the
     * next character, so an escaped quote does not end the literal; for example "a\"b" matches as
     * a whole.
     */
    public static final String C_STRING = "\"(?:\\\\.|[^\"\\\\\\n])*\"|'(?:\\\\.|[^'\\\\\\n])*'";
    public static final String C_COMMENT = "//[^\\n]*|/\\*[\\s\\S]*?\\*/";
    /**
     * Matches hex, or decimal with an optional fraction and exponent, followed by any run of f, l
     * or u suffixes; for example 0x1F, 3.14e-2 and 10UL. The \b at each end keeps the digit in a
     * name like x1 from matching.
     */
    public static final String NUMBER = "\\b(?:0[xX][0-9a-fA-F]+|\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?)[fFlLuU]*\\b";
    /**
     * C and C++ both use this list; C++ appends its own words after it.
     */
    public static final String C_KEYWORDS = "auto|break|case|char|const|continue|default|do|double|else|enum|extern|float|for|goto|if"
            + "|inline|int|long|register|return|short|signed|sizeof|static|struct|switch|typedef|union|unsigned|void|volatile|while";

    /**
     * Filled once in the constructor; looking up a name that has no entry returns null.
     */
    public final HashMap<String, SyntaxRule[]> rulesByLanguage = new HashMap<>();

    public SyntaxRegistry() {
        // The keyword rule also matches a preprocessor word such as #include or # define, which
        // then gets the keyword colour.
        rulesByLanguage.put("C", rules("#\\s*\\w+|\\b(?:" + C_KEYWORDS + ")\\b", C_STRING, C_COMMENT));
        rulesByLanguage.put("C++", rules("#\\s*\\w+|\\b(?:" + C_KEYWORDS
                + "|bool|catch|class|delete|false|friend|namespace|new|nullptr|operator|private|protected|public"
                + "|template|this|throw|true|try|typename|using|virtual)\\b", C_STRING, C_COMMENT));
        rulesByLanguage.put("Java", rules("\\b(?:abstract|assert|boolean|break|byte|case|catch|char|class|continue|default|do"
                + "|double|else|enum|extends|false|final|finally|float|for|if|implements|import|instanceof|int|interface|long"
                + "|new|null|package|private|protected|public|return|short|static|super|switch|synchronized|this|throw"
                + "|throws|true|try|var|void|volatile|while)\\b", C_STRING, C_COMMENT));
        // The triple-quoted forms come first in the string alternation, so ''' opens one block
        // that may span lines. If C_STRING came first, it would match an empty '' pair at the same
        // position instead.
        rulesByLanguage.put("Python 3", rules("\\b(?:False|None|True|and|as|assert|async|await|break|class|continue|def|del"
                + "|elif|else|except|finally|for|from|global|if|import|in|is|lambda|nonlocal|not|or|pass|raise|return"
                + "|try|while|with|yield)\\b",
                "\"\"\"[\\s\\S]*?\"\"\"|'''[\\s\\S]*?'''|" + C_STRING, "#[^\\n]*"));
        // Backtick template literals may span lines because their character class excludes only
        // the backtick and the backslash, unlike C_STRING, which also stops at a newline.
        rulesByLanguage.put("JavaScript", rules("\\b(?:async|await|break|case|catch|class|const|continue|default|delete|do"
                + "|else|export|extends|false|finally|for|function|if|import|in|instanceof|let|new|null|of|return|super"
                + "|switch|this|throw|true|try|typeof|undefined|var|void|while|yield)\\b",
                "`(?:\\\\.|[^`\\\\])*`|" + C_STRING, C_COMMENT));
    }

    /**
     * Later rules are applied later, so a string or comment colour wins over a keyword inside it.
     */
    public static SyntaxRule[] rules(String keywords, String strings, String comments) {
        // Each call compiles new Pattern objects, so every language gets its own five rules even
        // where the pattern text is shared. For example, in the C line int x = 0x1F; // if, int is
        // coloured as a keyword and 0x1F as a number. The whole // if is then coloured as a
        // comment, which overrides the keyword colour of if.
        return new SyntaxRule[]{
                new SyntaxRule(Pattern.compile(LINE), R.color.syntax_error_night, R.color.syntax_error_day),
                new SyntaxRule(Pattern.compile(NUMBER), R.color.syntax_number_night, R.color.syntax_number_day),
                new SyntaxRule(Pattern.compile(keywords), R.color.syntax_keyword_night, R.color.syntax_keyword_day),
                new SyntaxRule(Pattern.compile(strings), R.color.syntax_string_night, R.color.syntax_string_day),
                new SyntaxRule(Pattern.compile(comments), R.color.syntax_comment_night, R.color.syntax_comment_day),
        };
    }
}
