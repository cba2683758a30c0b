// The app's JS bridge (ExWebView's exWebViewInterface) and the API host, shared by the glory pages:
// call(action, params) asks the app, user is the session it gives, post(path, done) calls the API with it.
var API = 'https://api.game.example';
function call(action, params) {
    return exWebViewInterface.request(action, encodeURIComponent(JSON.stringify(params || {})), '');
}
var user = JSON.parse(call('getUserInfo') || '{}');
function post(path, done) {
    var xhr = new XMLHttpRequest();
    xhr.open('POST', API + path);
    xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
    xhr.onload = function () { done(JSON.parse(xhr.responseText)); };
    xhr.send('sid=' + encodeURIComponent(user.sid) + '&uid=' + user.uid);
}
