// The app's JS bridge (ExWebView's exWebViewInterface), shared by the glory pages: call(action, params)
// asks the app, user is the session it gives, post(path, done) calls the API host it gives with it.
function call(action, params) {
    return exWebViewInterface.request(action, encodeURIComponent(JSON.stringify(params || {})), '');
}
var user = JSON.parse(call('getUserInfo') || '{}');
function post(path, done) {
    var xhr = new XMLHttpRequest();
    xhr.open('POST', user.api + path);
    xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
    xhr.onload = function () { done(JSON.parse(xhr.responseText)); };
    xhr.send('sid=' + encodeURIComponent(user.sid) + '&uid=' + user.uid);
}
