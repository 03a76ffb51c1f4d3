(function () {
  document.querySelectorAll('a[href^="ninarupockefollow"]').forEach(function (link) {
    link.classList.remove('is-following');
  });
})();
