/*
 * Holds the shared building blocks of the sign-in and sign-up forms, each styling itself from
 * BelvirexTheme with no colour or size parameters from callers. The email and password pair is
 * built from the single text field composable, so field look, single-line input and test tagging
 * stay the same in both forms. The text field tags itself with its label text, so tests find
 * fields by their visible label. The legal copy is the one piece that can draw nothing, when its
 * HTML is blank.
 */
package co.belvirex.app.account.modules.userauthentication

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import co.belvirex.app.account.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

/** The column of the sign-in and sign-up forms: full width within the theme's margins, its fields spaced and centred. */
@Composable
internal fun AuthenticationForm(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) = Column(
    modifier = modifier
        .fillMaxWidth()
        .padding(horizontal = BelvirexTheme.spacing.margin),
    verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.medium),
    horizontalAlignment = Alignment.CenterHorizontally,
    content = content
)

/** The email and password fields of both forms; the password's Done ends the form. */
@Composable
internal fun EmailAndPasswordFields(
    email: TextFieldValue,
    onEmailChanged: (TextFieldValue) -> Unit,
    password: TextFieldValue,
    onPasswordChanged: (TextFieldValue) -> Unit,
) {
    // Email keeps the defaults: no capitalization and ImeAction.Next, so with no keyboard actions
    // set, Compose's default handling moves focus on to the password.
    AuthenticationTextField(
        value = email,
        onValueChange = onEmailChanged,
        label = stringResource(R.string.account_email_hint),
        keyboardType = KeyboardType.Email
    )
    // Only this field sets isPassword, which swaps in PasswordVisualTransformation. Only the
    // display is masked, so onPasswordChanged still receives the typed text.
    AuthenticationTextField(
        value = password,
        onValueChange = onPasswordChanged,
        label = stringResource(R.string.account_password_hint),
        keyboardType = KeyboardType.Password,
        isPassword = true,
        imeAction = ImeAction.Done
    )
}

/** A field of the sign-in and sign-up forms. */
@Composable
internal fun AuthenticationTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    isPassword: Boolean = false,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    imeAction: ImeAction = ImeAction.Next,
) {
    // Read through the theme, so the field changes colour with the theme.
    val colors = BelvirexTheme.colorPalette
    // singleLine stops Enter from inserting a line break, which leaves the IME action as the
    // keyboard's way on. The container colour is the same focused or not; only the border, label
    // and text colours follow focus. Two fields with the same label would share one test tag.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .testTag(label),
        label = { Text(text = label, style = BelvirexTheme.typography.supportingText) },
        singleLine = true,
        textStyle = BelvirexTheme.typography.mainText,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(
            capitalization = capitalization,
            keyboardType = keyboardType,
            imeAction = imeAction
        ),
        shape = BelvirexTheme.shapes.button,
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = colors.textColors.primaryColor,
            unfocusedTextColor = colors.textColors.primaryColor,
            focusedBorderColor = colors.coreColors.brandPrimary,
            unfocusedBorderColor = colors.coreColors.dividingLines,
            focusedLabelColor = colors.textColors.primaryColor,
            unfocusedLabelColor = colors.textColors.secondaryColor,
            cursorColor = colors.coreColors.brandPrimary,
            focusedContainerColor = colors.coreColors.inputBackground,
            unfocusedContainerColor = colors.coreColors.inputBackground,
        )
    )
}

/** The form's submit button, in the theme's primary button colours. */
@Composable
internal fun AuthenticationButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val colors = BelvirexTheme.colorPalette
    // The button is full width with a fixed 48 dp height. When it is disabled only the fill
    // changes, to the disabled state colour, and the text keeps the primary button text colour.
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp),
        shape = BelvirexTheme.shapes.button,
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.buttonColors.primaryFill,
            contentColor = colors.buttonColors.primaryText,
            disabledContainerColor = colors.stateColors.disabled,
            disabledContentColor = colors.buttonColors.primaryText
        )
    ) {
        Text(text = text, style = BelvirexTheme.typography.mainText)
    }
}

/**
 * The legal copy under the form (HTML with links to the privacy policy and terms, from
 * [co.belvirex.app.account.utils.usecases.AccountLegalDisclaimerUseCase]); the links open in the browser.
 */
@Composable
internal fun LegalDisclaimer(
    html: String?,
    modifier: Modifier = Modifier,
) {
    // Nothing is drawn for null, empty or whitespace-only HTML, so callers can pass a missing
    // disclaimer straight through.
    if (html.isNullOrBlank()) return
    val linkColor = BelvirexTheme.colorPalette.textColors.primaryColor
    // Parsing is kept across recompositions and redone only when the HTML or the link colour
    // changes, for example after the palette changes.
    val text = remember(html, linkColor) {
        // Anchors in the HTML become link annotations styled as underlined primary-colour text.
        // The rest of the copy takes the secondary colour set on the Text below.
        AnnotatedString.fromHtml(
            htmlString = html,
            linkStyles = TextLinkStyles(style = SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline))
        )
    }
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        style = BelvirexTheme.typography.supportingText,
        color = BelvirexTheme.colorPalette.textColors.secondaryColor,
        textAlign = TextAlign.Center
    )
}
